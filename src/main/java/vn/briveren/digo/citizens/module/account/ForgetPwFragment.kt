/*
 * Runs the first step of password recovery. The send button reads the full number from the country
 * code picker and checks it. It then stores the number as the username and asks the view model
 * whether that user exists. If the user exists, an OTP is requested for the stored username. A
 * result code of 0 moves on to the OTP screen with OTP type 1, and -3 shows a toast.
 * setUpViewModel must run before setUpEvent, because the observers and the click handler both use
 * the lateinit viewModel.
 */
package vn.briveren.digo.citizens.module.account

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.fragment_forget_pw.*
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.module.account.viewmodel.ForgetPwViewModel

class ForgetPwFragment : BaseFragment() {

    private lateinit var viewModel: ForgetPwViewModel
    private lateinit var dialog: Dialog

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return false
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_forget_pw
    }

    override fun setUpUI(view: View) {

    }

    override fun setUpEvent() {
        dialog = Constant.showDialog(requireActivity())
        sendOtp()

        // True clears the phone error and requests an OTP only when a username is stored; false
        // marks the number as not registered.
        viewModel.isUserExists.observe(this, Observer {
            if (it) {
                fr_forget_pw_edt_phone_layout?.error = null
                shareDataViewModel.username.value?.let { username ->
                    viewModel.createOtp(username)
                }
            } else {
                fr_forget_pw_edt_phone_layout?.error = getString(R.string.string_warning_phone_not_exist)
            }
        })

        // Null and any code other than 0 or -3 leave the screen unchanged.
        viewModel.isChangeSuccess.observe(this, Observer {
            if (it != null && it == 0) {
                // Success
                shareDataViewModel.setTypeOtpAccount(1)
                mMainListener?.addFragment(OtpFragment())
            } else if (it != null && it == -3) {
                Constant.showToast(requireActivity(), getString(R.string.string_warning_send_otp_fail))
            }
        })
        Constant.customDialog(fr_forget_pw_ccp)
        // Linking the edit text lets fullNumberWithPlus return the selected code followed by the
        // typed digits.
        fr_forget_pw_ccp?.registerCarrierNumberEditText(fr_forget_pw_edt_phone)
    }

    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(ForgetPwViewModel::class.java)
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moveUpViewOnKeyboard()
    }

    private fun sendOtp() {
        fr_forget_pw_btn_send_otp?.setSafeOnClickListener {
            val phoneNumber = fr_forget_pw_ccp?.fullNumberWithPlus
            // Checks run in order, blank first and then validity, and only a valid number reaches
            // the view model.
            if (phoneNumber.isNullOrBlank()) {
                fr_forget_pw_edt_phone_layout?.error = getString(R.string.string_text_empty_input_phone)
            } else {
                if (Constant.isPhoneValid(requireActivity(), phoneNumber)) {
                    fr_forget_pw_edt_phone_layout?.error = null
                    viewModel.getUserExists(phoneNumber)
                    shareDataViewModel.setUserName(phoneNumber)
                } else {
                    // Only the country code is present
                    if (phoneNumber.length == 3) {
                        fr_forget_pw_edt_phone_layout?.error = getString(R.string.string_text_empty_input_phone)
                    } else {
                        fr_forget_pw_edt_phone_layout?.error = getString(R.string.string_invalid_phone)
                    }
                }
            }
        }
    }


}
