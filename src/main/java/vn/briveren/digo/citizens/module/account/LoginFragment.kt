/*
 * Login screen that checks a phone number taken from a country-code picker and a password, then
 * hands them to LoginViewModel and reacts to the numeric status it publishes. setUpEvent wires
 * everything: a valid click shows a progress dialog and calls login and then setAccount. The
 * observer on isSuccess closes that dialog, stores tokens for status 0, and for status 1 or 2
 * marks the user as logged in, saves the username and navigates according to the constructor
 * flags. The flags are read in that observer and in onDestroy.
 */
package vn.briveren.digo.citizens.module.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_login.*
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.module.account.viewmodel.LoginViewModel
import vn.briveren.digo.citizens.module.dashboard.HomeFragment
import vn.briveren.digo.citizens.module.main.OnMainListener

/**
 * The entry flags choose where a successful login leads. The first true flag in the observer's
 * order wins, so isFromElec and isFromWater both true opens the electricity home.
 */
class LoginFragment(
    private val isFromPetition: Boolean = false,
    private val isFeedbackOfficer: Boolean = false,
    private val isFromElec: Boolean = false,
    private val isFromWater: Boolean = false,
    private val isNeedBackScreen: Boolean = false
) : BaseFragment() {

    /**
     * Assigned in setUpViewModel. setUpEvent dereferences it when it registers the observer, so
     * setUpViewModel must run first or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LoginViewModel

    override fun getRootLayoutId(): Int = R.layout.fragment_login

    override fun needShowBackButton(): Boolean = true

    override fun needShowAvatar(): Boolean = false

    override fun needShowToolBar(): Boolean = true

    override fun setUpUI(view: View) {
    }

    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun setUpEvent() {
        // One dialog instance serves every login attempt. It is shown on a valid click and
        // dismissed on every status the observer receives.
        val dialog = Constant.showDialog(requireActivity())
        fr_login_btn_login?.setSafeOnClickListener {
            // The picker supplies the full number: a leading plus, the country code, then the
            // digits typed into the registered phone field.
            val phoneNumber = fr_login_ccp?.fullNumberWithPlus
            // Surrounding whitespace is trimmed, so a password of only spaces counts as empty
            // below.
            val password = fr_login_edt_pw?.text?.trim().toString()

            // Both flags start true and each check can only clear its own. Phone and password
            // errors therefore show together in a single click.
            var isValidPhone = true
            var isValidPw = true

            when {
                phoneNumber.isNullOrEmpty() -> {
                    // Hint animation is turned off only for this empty-input branch.
                    etPhoneLayout?.run {
                        error = getString(R.string.string_text_empty_input_phone)
                        isHintAnimationEnabled = false
                    }
                    isValidPhone = false
                }

                // The previous branch catches null and empty, so phoneNumber is non-null here.
                !Constant.isPhoneValid(requireActivity(), phoneNumber!!) -> {
                    when {
                        // A bare prefix with no digits, such as "+84" (length 3), gets the
                        // empty-input message rather than the incorrect-number one.
                        phoneNumber.length == 3 -> {
                            etPhoneLayout?.error = getString(R.string.string_text_empty_input_phone)
                        }
                        else -> {
                            etPhoneLayout?.error =
                                getString(R.string.string_warning_input_incorrect_phone)
                        }
                    }
                    isValidPhone = false
                }

                else -> etPhoneLayout?.error = null
            }

            when {
                // Only emptiness is checked here; no length or format rule applies to the
                // password.
                password.isNullOrEmpty() -> {
                    etPasswordLayout?.error = getString(R.string.string_warning_input_password)
                    isValidPw = false
                }

                else -> etPasswordLayout?.error = null
            }

            when {
                // The request goes out only when both checks passed; otherwise the field errors
                // stay visible and nothing is sent.
                isValidPhone && isValidPw -> {
                    Logger.e("valid login $phoneNumber")
                    dialog.show()
                    // Same number and password go to login first, then to setAccount.
                    viewModel.login(fr_login_ccp.fullNumberWithPlus, password)
                    viewModel.setAccount(fr_login_ccp.fullNumberWithPlus, password)
                }
            }
        }


        // 0: tokens received, 1 and 2: login finished, anything else: error
        viewModel.isSuccess().observe(this, Observer {
            dialog.dismiss()
            when (it) {
                // Status 0 stores the access and refresh tokens from the current auth value. Each
                // is saved only when it is non-null, and no navigation happens.
                0 -> {
                    viewModel.getAuth().value?.let { auth ->
                        auth.access_token?.let { token ->
                            CitizensApp.getInstance().saveAccessToken(token)
                        }
                    }

                    viewModel.getAuth().value?.let { auth ->
                        auth.refresh_token?.let { token ->
                            CitizensApp.getInstance().saveRefreshToken(token)
                        }

                    }
                }
                // Status 1 differs from 2: it has no isFeedbackOfficer branch, and its fallback
                // refreshes the avatar before popping back.
                1 -> {
                    shareDataViewModel.setCurrentUser(true)
                    CitizensApp.getInstance()
                        .saveOrUpdateUsername(viewModel.getUserName().value)
                    when {
                        isFromPetition -> {
                            // The home screen is opened with the need flag matching the entry
                            // point, using addToBackStack = false and clearAll = true.
                            mMainListener?.addFragment(
                                HomeFragment.getInstance(needPetition = true),
                                addToBackStack = false,
                                clearAll = true
                            )
                        }
                        isFromElec -> {
                            mMainListener?.addFragment(
                                HomeFragment.getInstance(needElectricity = true),
                                addToBackStack = false,
                                clearAll = true
                            )
                        }
                        isFromWater -> {
                            mMainListener?.addFragment(
                                HomeFragment.getInstance(needWater = true),
                                addToBackStack = false,
                                clearAll = true
                            )
                        }
                        else -> {
                            // In this fallback, updateAvatarLogin runs twice, here and again after
                            // the when.
                            mMainListener?.updateAvatarLogin()
                            mMainListener?.onBackPress()
                        }
                    }
                    // FCM, avatar and notification reload run after whichever navigation branch
                    // was taken, for both status 1 and 2.
                    mMainListener?.updateFcm(null)
                    mMainListener?.updateAvatarLogin()
                    shareDataViewModel.setReloadListNoti(true)
                }
                2 -> {
                    Logger.e("login success")
                    shareDataViewModel.setCurrentUser(true)
                    CitizensApp.getInstance()
                        .saveOrUpdateUsername(viewModel.getUserName().value)
                    when {
                        isFromPetition -> {
                            mMainListener?.addFragment(
                                HomeFragment.getInstance(needPetition = true),
                                addToBackStack = false,
                                clearAll = true
                            )
                        }
                        isFromElec -> {
                            mMainListener?.addFragment(
                                HomeFragment.getInstance(needElectricity = true),
                                addToBackStack = false,
                                clearAll = true
                            )
                        }
                        isFromWater -> {
                            mMainListener?.addFragment(
                                HomeFragment.getInstance(needWater = true),
                                addToBackStack = false,
                                clearAll = true
                            )
                        }
                        // Checked after petition, electricity and water, so it applies only when
                        // those three are false.
                        isFeedbackOfficer -> {
                            mMainListener?.addFragment(
                                HomeFragment.getInstance(needFeedbackOfficer = true),
                                addToBackStack = false,
                                clearAll = true
                            )
                        }
                        else -> {
                            // With no entry flag set, the fragment simply returns to the previous
                            // screen.
                            mMainListener?.onBackPress()
                        }
                    }

                    mMainListener?.updateFcm(null)
                    mMainListener?.updateAvatarLogin()
                    shareDataViewModel.setReloadListNoti(true)

                }
                else -> {
                    // Any status other than 0, 1 or 2 shows a dialog built by Constant.showDialog
                    // with true and null instead of the progress one.
                    Constant.showDialog(requireActivity(), true, null)
                }
            }
            // Runs for every status, including 0 and the error case.
            hideKeyboard()
        })

        // The error clears as soon as the field has non-blank text; clearing the field does not
        // bring the error back until the next click.
        fr_login_edt_phone?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                when {
                    p0.isNullOrBlank() -> {
                    }
                    else -> etPhoneLayout?.error = null
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        // Same rule as the phone watcher, applied to the password layout.
        fr_login_edt_pw?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                when {
                    p0.isNullOrBlank() -> {
                    }
                    else -> etPasswordLayout?.error = null
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        fr_login_tv_forget_pw?.setOnClickListener {
            mMainListener?.addFragment(ForgetPwFragment())
        }

        fr_login_btn_register?.setOnClickListener {
            mMainListener?.addFragment(RegisterFragment())
        }
        Constant.customDialog(fr_login_ccp)
        // Binds the phone edit text to the picker, which fullNumberWithPlus in the click handler
        // depends on. The handler only runs on a later click, after this line.
        fr_login_ccp?.registerCarrierNumberEditText(fr_login_edt_phone)
    }

    override fun getBackgroundColorId(): Int = R.color.white_f2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view hierarchy exists before the keyboard behaviour is set up.
        moveUpViewOnKeyboard()
    }

    override fun onDetach() {
        super.onDetach()
        // Hides the keyboard when the fragment detaches, so it does not stay open over the next
        // screen.
        this.hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // With isNeedBackScreen set, destroying this fragment also triggers a back press on the
        // main listener.
        if (isNeedBackScreen) mMainListener?.onBackPress()
    }
}
