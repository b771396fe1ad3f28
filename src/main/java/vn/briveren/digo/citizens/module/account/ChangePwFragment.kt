/*
 * A password-change screen that checks three input fields locally, asks ChangePwViewModel to
 * verify the current password when its field loses focus, and submits the change through the same
 * view model. Errors are shown on the TextInputLayouts, and the confirm handler treats the current
 * password as valid only while its layout shows no error, so the asynchronous verification result
 * gates submission. LiveData observers drive the loading overlay, the current-password error and
 * the success dialog or failure toast. The click, focus and text handlers use changePwViewModel,
 * so they rely on setUpViewModel having assigned it first.
 */
package vn.briveren.digo.citizens.module.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.MessageEvent
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.module.account.viewmodel.ChangePwViewModel
import vn.briveren.digo.citizens.module.dashboard.HomeFragment
import vn.briveren.digo.citizens.module.main.OnMainListener

class ChangePwFragment() : BaseFragment() {
    /**
     * Assigned in setUpViewModel; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var changePwViewModel: ChangePwViewModel
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_change_pw
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moveUpViewOnKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so MessageEvents reach this fragment
        // only while it is started, and registering the same subscriber twice, which EventBus
        // rejects with an exception, cannot happen.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return false
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun setUpUI(view: View) {
    }


    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    /**
     * Runs on the main thread, so the fragment transaction below happens on the UI thread; any
     * MessageEvent, whatever its content, sends the user to the home screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Logger.e("wake from change password")
        mMainListener?.addFragment(HomeFragment.getInstance(true), false, true)

    }

    /**
     * Validates all three fields on every click, so each field can show its own error at once, and
     * submits only when both the current-password and repeat checks pass.
     */
    override fun setUpEvent() {
        requireView().findViewById<Button>(R.id.fr_change_pw_btn_confirm)?.setOnClickListener {
            val oldPw =
                requireView().findViewById<TextInputEditText>(R.id.fr_change_edt_current_pw)?.text?.trim().toString()

            val newPw = requireView().findViewById<TextInputEditText>(R.id.fr_change_edt_new_pw)?.text?.trim().toString()

            val reNewPw = requireView().findViewById<TextInputEditText>(R.id.fr_change_edt_repeat_new_pw)?.text?.trim().toString()


            // Only isOldValid and isReNewValid decide submission; isNewValid is used solely to
            // derive isReNewValid.
            var isOldValid = false
            var isNewValid = false
            var isReNewValid = false

            if (oldPw.isBlank()) {
                requireView().findViewById<TextInputLayout>(R.id.fr_change_et_current_pw_layout)?.setError(
                    getString(
                        R.string.string_warning_input_password
                    )
                )
            } else {
                // A non-blank current password counts as valid only if its layout has no error,
                // which the isConfirmPasswordSuccess observer sets after a failed check and the
                // text watcher clears on edit; a wrongly typed current password therefore blocks
                // submission until the user edits it.
                isOldValid = requireView().findViewById<TextInputLayout>(R.id.fr_change_et_current_pw_layout)?.getError() == null
            }

            if (newPw.isBlank()) {
                requireView().findViewById<TextInputLayout>(R.id.fr_change_edt_new_pw_layout)?.setError(
                    getString(
                        R.string.string_warning_input_new_password
                    )
                )
            } else {
                // Checks run in order (format, differs from current, matches repeat) and only the
                // first failure is reported; the mismatch error is placed on the repeat field's
                // layout, not the new-password layout.
                if (!Constant.isPasswordValid(newPw)) {
                    requireView().findViewById<TextInputLayout>(R.id.fr_change_edt_new_pw_layout)?.setError(
                        getString(
                            R.string.string_text_error_phone_valid
                        )
                    )
                } else if (newPw == oldPw) {
                    requireView().findViewById<TextInputLayout>(R.id.fr_change_edt_new_pw_layout)?.setError(
                        getString(
                            R.string.string_warning_new_pw_likes_old_pw
                        )
                    )
                } else if(newPw != reNewPw){
                    requireView().findViewById<TextInputLayout>(R.id.fr_change_edt_repeat_new_pw_layout)?.setError(
                        getString(
                            R.string.string_warning_pw_invalid
                        )
                    )
                }else{
                    // Reached only when the new password is well formed, differs from the current
                    // one and equals the repeat entry.
                    isNewValid = true
                }

            }

            // This check runs after the mismatch check, so it can overwrite that message: for a
            // new password "Abc123" and an empty repeat, the mismatch error set above is replaced
            // by the empty-field warning.
            if (reNewPw.isBlank()) {
                requireView().findViewById<TextInputLayout>(R.id.fr_change_edt_repeat_new_pw_layout)?.setError(
                    getString(
                        R.string.string_warning_empty_new_pw
                    )
                )
            } else {
                // The repeat field inherits isNewValid, which already includes the equality test
                // against newPw.
                isReNewValid = isNewValid
            }

            if (isOldValid && isReNewValid) {

                // Without a stored user name the request is silently skipped and no error is
                // shown.
                CitizensApp.instance.userName?.let { it1 ->
                    changePwViewModel.changePassWord(
                        it1, oldPw,
                        newPw
                    )
                    changePwViewModel.setPassWord(newPw)

                }

            }

        }

        // Verification is requested only when the field loses focus with non-blank trimmed text;
        // the answer arrives later through isConfirmPasswordSuccess.
        requireView().findViewById<TextInputEditText>(R.id.fr_change_edt_current_pw)?.setOnFocusChangeListener { _, hasFocus ->
            val oldPw =
                requireView().findViewById<TextInputEditText>(R.id.fr_change_edt_current_pw)?.text.toString()
            val old = oldPw.trim()
            if (!hasFocus && !old.isBlank()) {
                changePwViewModel.getConfirmPassword(old)
            }
        }
        // Clears the error as soon as the text is non-blank, even if it is still wrong; clearing
        // an empty field leaves any existing error in place.
        requireView().findViewById<TextInputEditText>(R.id.fr_change_edt_current_pw)?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                if (!s.isBlank()) {
                    requireView().findViewById<TextInputLayout>(R.id.fr_change_et_current_pw_layout)?.setError(null)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // Same clearing rule as for the current-password field, applied to the new-password
        // layout.
        requireView().findViewById<TextInputEditText>(R.id.fr_change_edt_new_pw)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                if (!s.isBlank()) {
                    requireView().findViewById<TextInputLayout>(R.id.fr_change_edt_new_pw_layout)?.setError(null)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // Same clearing rule, applied to the repeat-password layout, which also carries the
        // mismatch error.
        requireView().findViewById<TextInputEditText>(R.id.fr_change_edt_repeat_new_pw)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                if (!s.isBlank()) {
                    requireView().findViewById<TextInputLayout>(R.id.fr_change_edt_repeat_new_pw_layout)?.setError(null)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    override fun setUpViewModel() {
        changePwViewModel =
            ViewModelProvider(this).get(ChangePwViewModel::class.java)

        // Mirrors the view model's loading flag onto the host's loading overlay.
        changePwViewModel.dataLoading.observe(this, Observer {
            if (it) {
                mMainListener?.showLoading()

            } else {
                mMainListener?.hideLoading()
            }

        })

        // The error set or cleared here is what the confirm handler reads to decide isOldValid.
        changePwViewModel.isConfirmPasswordSuccess.observe(this, Observer {
            if (it) {

                requireView().findViewById<TextInputLayout>(R.id.fr_change_et_current_pw_layout)?.setError(null)
            } else {
                requireView().findViewById<TextInputLayout>(R.id.fr_change_et_current_pw_layout)?.setError(
                    getString(R.string.string_text_repeat_pw_novalid)
                )
            }
        })

        // On success the user is logged out, the shared view model is told there is no current
        // user, and the home screen is opened; on failure only a toast is shown and the entered
        // values stay.
        changePwViewModel.isSuccess.observe(this, Observer {
            if (it) {
                Constant.showDialog(
                    requireActivity(),
                    false,
                    getString(R.string.string_change_pw_success)
                )
                // Drop the stored credentials and access token so the user has to sign in again
                CitizensApp.instance.logout()
                shareDataViewModel.setCurrentUser(false)
                mMainListener?.addFragment(HomeFragment.getInstance(true), false, true)
            } else {
                Constant.showToast(
                    requireActivity(),
                    getString(R.string.string_change_pw_unsuccess)
                )
            }
        })

    }


    /**
     * Hides the overlay in case the fragment is destroyed while a request is still showing it.
     */
    override fun onDestroy() {
        mMainListener?.hideLoading()
        super.onDestroy()

    }
}
