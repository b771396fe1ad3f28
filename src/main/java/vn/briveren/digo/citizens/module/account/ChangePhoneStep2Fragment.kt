/*
 * Runs the second step of changing the phone number: it checks the new number, makes sure no
 * account uses it yet, and asks for an OTP. A click builds the full number from the country picker
 * and its linked edit text, checks its format, and stores it in shareDataViewModel before asking
 * the ViewModel whether the user exists. The isUserExists observer reads the number back from
 * shareDataViewModel to request the OTP, so the store must come first. The isChangeSuccess
 * observer then opens OtpFragment or reports a failed send.
 */
package vn.briveren.digo.citizens.module.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_change_phone_step2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vn.briveren.digo.citizens.MessageEvent
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.module.account.viewmodel.ChangePhoneViewModel
import vn.briveren.digo.citizens.module.dashboard.HomeFragment

class ChangePhoneStep2Fragment: BaseFragment() {
    private lateinit var viewModel: ChangePhoneViewModel

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_change_phone_step2
    }

    override fun needShowAvatar(): Boolean = false

    override fun setUpUI(view: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moveUpViewOnKeyboard()
    }

    // register event bus
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Logger.e("wake from change phone step 2")
        mMainListener?.addFragment(HomeFragment.getInstance(true), false, true)
    }

    override fun setUpEvent() {
        fr_change_phone_btn_send_phone?.setSafeOnClickListener {
            // If the picker view is gone, the click does nothing.
            val fullNumber = fr_change_phone_ccp?.fullNumberWithPlus ?: return@setSafeOnClickListener
            // A length of 3 is treated as only the country code with no digits typed, for example
            // "+84".
            if (fullNumber.length == 3) {
                etPhoneLayout?.error = getString(R.string.string_text_empty_input_phone)
            } else {
                val checkPhoneValid = Constant.isPhoneValid(requireActivity(), fullNumber)
                if (checkPhoneValid) {
                    etPhoneLayout.error = null
                    // This must run before getUserExists, because the isUserExists observer takes
                    // the number from shareDataViewModel.username rather than from the field.
                    shareDataViewModel.setUserName(fullNumber)

                    viewModel.getUserExists(fullNumber)
                } else {
                    etPhoneLayout?.error = getString(R.string.string_invalid_phone)
                }
            }
        }

        // True means the number already belongs to an account, so it shows a warning. False
        // requests an OTP for the stored number, or does nothing if none is stored.
        viewModel.isUserExists.observe(this, Observer {
            if (it) {
                etPhoneLayout?.error = getString(R.string.string_warning_phone_exist)
            } else {
                etPhoneLayout?.error = null
                shareDataViewModel.username.value?.let { nameEdit ->
                    viewModel.createOtp(nameEdit)
                }
            }
        })

        viewModel.isChangeSuccess.observe(this, Observer {
            // Only 0, which opens OtpFragment, and -3, which shows a toast, get handled. Any other
            // code is ignored.
            when (it) {
                0 -> {
                    // success
                    mMainListener?.addFragment(
                        OtpFragment()
                    )
                }
                -3 -> {
                    Constant.showToast(requireActivity(), getString(R.string.string_warning_send_otp_fail))
                }
            }
        })


        fr_login_edt_phone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    etPhoneLayout.error = null
                }
            }

        })

        Constant.customDialog(fr_change_phone_ccp)
        // Linking the edit text lets fullNumberWithPlus join the chosen country code with the
        // digits typed there.
        fr_change_phone_ccp?.registerCarrierNumberEditText(fr_login_edt_phone)
    }

    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(ChangePhoneViewModel::class.java)
    }
}
