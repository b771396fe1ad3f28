/*
 * Handles the last step of password recovery, where the user enters a new password twice. The
 * confirm button checks the pair, shows the progress dialog and asks the view model to reset the
 * password for the username held in shareDataViewModel. The isChangeSuccess observer then handles
 * the result code: 2 goes to the home screen, and -1 or -2 shows an error popup. Two text watchers
 * clear each field's error once it holds non-blank text. setUpViewModel must run before
 * setUpEvent, since setUpEvent reads the lateinit viewModel and creates the dialog that the click
 * handler and the observer share.
 */
package vn.briveren.digo.citizens.module.account

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_forget_pw_step3.*
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.module.account.viewmodel.ForgetPwViewModel
import vn.briveren.digo.citizens.module.dashboard.HomeFragment

class ForgetPwStep3Fragment : BaseFragment() {

    private lateinit var viewModel: ForgetPwViewModel
    /**
     * Created in setUpEvent, shown before each reset request and dismissed when result code 2, -1
     * or -2 arrives.
     */
    private lateinit var dialog: Dialog

    override fun needShowAvatar(): Boolean {
        return false
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_forget_pw_step3
    }

    override fun setUpUI(view: View) {

    }

    override fun setUpEvent() {
        dialog = Constant.showDialog(requireActivity())
        viewModel.isChangeSuccess.observe(this, Observer {
            when {
                // Only 2, -2 and -1 are handled. Other codes change nothing on screen.
                it == 2 -> {
                    Logger.e("reset password successful")
                    // The progress dialog is closed before the success dialog is shown and the
                    // home screen is added.
                    dialog.dismiss()
                    Constant.showDialog(
                        requireActivity(),
                        false,
                        getString(R.string.string_create_pw_success)
                    )
                    mMainListener?.addFragment(HomeFragment.getInstance(true), false, true)
                }
                it == -2 || it == -1 -> {
                    dialog.dismiss()
                    showPopupError(getString(R.string.string_create_pw_unsuccess))
                }
            }
        })
        eventFormResetPw()
    }

    private fun eventFormResetPw() {
        fr_reset_pw_btn_confirm?.setSafeOnClickListener {
            val rePw = fr_forget_pw_edt_new_pw_repeat?.text.toString()
            val pw = fr_forget_pw_edt_new_pw?.text.toString()
            // Checks run in a fixed order: both fields filled, then the password accepted by
            // Constant.isPasswordValid, then both entries equal. Only the first failing check sets
            // an error.
            if (pw.isNotEmpty() && rePw.isNotEmpty()) {
                if (Constant.isPasswordValid(pw)) {
                    if (pw == rePw) {
                        // The guard stops a second tap from calling show on a dialog that is
                        // already up.
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                        // If no username is stored, no reset request is sent.
                        shareDataViewModel.username.value?.let {
                            viewModel.resetPassword(it, pw)
                        }
                    } else {
                        fr_forget_pw_edt_new_pw_repeat_layout?.error =
                            getString(R.string.string_text_repeat_pw_novalid)
                    }
                } else {
                    fr_forget_pw_edt_new_pw_layout?.error =
                        getString(R.string.string_text_error_phone_valid)
                    fr_forget_pw_edt_new_pw_layout?.requestFocus()
                }
            } else {
                // Reached when at least one field is empty, and the new-password field is checked
                // first. So "  " with an empty repeat field gets the new-password error, because
                // isBlank treats spaces as empty.
                if (pw.isBlank()) {
                    fr_forget_pw_edt_new_pw_layout?.error =
                        getString(R.string.string_text_empty_input_pw)
                    fr_forget_pw_edt_new_pw_layout?.requestFocus()
                } else {
                    fr_forget_pw_edt_new_pw_repeat_layout?.error =
                        getString(R.string.string_text_empty_input_pw_repeat)
                    fr_forget_pw_edt_new_pw_repeat_layout?.requestFocus()
                }
            }
        }
        fr_forget_pw_edt_new_pw?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only non-blank input clears the error. Typing just spaces leaves it in place,
                // and emptying the field does not set it again.
                if (s?.isNotBlank() == true) {
                    fr_forget_pw_edt_new_pw_layout?.error = null
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Mirrors the watcher above for the repeat field.
        fr_forget_pw_edt_new_pw_repeat?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotBlank() == true) {
                    fr_forget_pw_edt_new_pw_repeat_layout?.error = null
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(ForgetPwViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moveUpViewOnKeyboard()
    }

}
