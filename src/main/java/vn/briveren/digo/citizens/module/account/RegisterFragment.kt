/*
 * A registration screen that collects a full name, a phone number and a password. It checks them
 * when the register button is pressed and, once the terms box is ticked, asks RegisterViewModel to
 * create the account while a loading dialog follows dataLoading. The phone number and a
 * RegisterUser go into shareDataViewModel. When the view model reports a non-empty account id,
 * that id is written onto the shared RegisterUser and an OTP is requested for the stored username.
 * The OTP visibility value then decides between opening OtpFragment and showing an error popup.
 */
package vn.briveren.digo.citizens.module.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_register.*
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.model.account.RegisterUser
import vn.briveren.digo.citizens.model.common.Message
import vn.briveren.digo.citizens.module.account.viewmodel.RegisterViewModel

class RegisterFragment : BaseFragment() {
    lateinit var viewModel: RegisterViewModel
    override fun needShowToolBar(): Boolean = true
    override fun getBackgroundColorId(): Int = R.color.white
    override fun getRootLayoutId(): Int = R.layout.fragment_register
    override fun setUpUI(view: View) {

    }

    /**
     * The view model is scoped to this fragment. Each error string is parsed as a JSON Message and
     * always shown on the phone field, whichever input it concerns; a parse failure is printed and
     * leaves the current error unchanged.
     */
    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)
        viewModel.errorMessages.observe(this, Observer {
            try {
                val errorResponse = Gson().fromJson(it, Message::class.java)
                etPhoneLayout?.error = errorResponse.message
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    override fun setUpEvent() {
        // Validation state is kept between clicks
        var hasPhone: Boolean = false
        var hasPass: Boolean = false
        var hasFullName: Boolean = false
        // Holds the observer registered by the last valid click, so the next valid click can
        // dismiss its dialog and detach it.
        var loadingObserver: Observer<Boolean>? = null
        fr_register_btn_register?.setSafeOnClickListener {
            // A blank phone gets the empty-input error; otherwise the raw text is checked by
            // Constant.isPhoneValid.
            if (fr_register_edt_phone?.text.isNullOrBlank()) {
                etPhoneLayout?.error = getString(R.string.string_text_empty_input_phone)
                hasPhone = false
            } else {
                if (Constant.isPhoneValid(
                        requireActivity(),
                        "${fr_register_edt_phone?.text}"
                    )
                ) {
                    etPhoneLayout?.error = null
                    hasPhone = true
                } else {
                    etPhoneLayout?.error = getString(R.string.string_invalid_phone)
                    hasPhone = false
                }
            }
            // A valid name does not clear its error here; the text watcher on the name field does
            // that.
            if (fr_register_edt_username?.text.isNullOrBlank()) {
                etUserNameLayout?.error =
                    getString(R.string.string_warning_empty_fullname)
                hasFullName = false
            } else {
                hasFullName = true
            }

            // A non-blank password must pass isPasswordValid and then equal the repeat field
            // exactly, untrimmed, so "abc123" and "abc123 " count as a mismatch. The mismatch
            // error goes on the repeat field's layout.
            if (fr_register_edt_pw?.text.isNullOrBlank()) {
                etPasswordLayout?.error = getString(R.string.string_warning_input_password)
                hasPass = false
            } else {
                val _password = "${fr_register_edt_pw?.text}"
                val _repass = "${fr_register_edt_repeat_pw?.text}"
                if (!Constant.isPasswordValid(_password)) {
                    etPasswordLayout?.error = getString(R.string.string_text_error_phone_valid)
                    hasPass = false
                } else if (_password != _repass) {
                    etRepeatPasswordLayout?.error = getString(R.string.string_warning_pw_invalid)
                    hasPass = false
                } else {
                    hasPass = true
                }
            }

            // This runs after the password block, so with password "Abc12345" and a blank repeat
            // field, the mismatch error set above is replaced by the empty-field error.
            if (fr_register_edt_repeat_pw?.text.isNullOrBlank()) {
                etRepeatPasswordLayout?.error = getString(R.string.string_warning_empty_pw)
                hasPass = false
            }

            // Every branch above reassigns each flag, so this check reflects only the input
            // present at this click.
            if (hasFullName && hasPass && hasPhone) {

                // A missing checkbox view yields null, which counts as unticked.
                if (fr_register_check_note?.isChecked != true) {
                    showWarningMessage("Vui lòng tích chọn điều khoản sử dụng")
                    return@setSafeOnClickListener
                }

                // The name and password are trimmed only here, after validation.
                val fullname = "${fr_register_edt_username?.text}".trim()
                // The number comes from the country code picker, which is bound to the phone field
                // at the end of setUpEvent, not from the field's raw text. If it is null, no
                // account request is sent, but the dialog and observer are still set up.
                val phone = fr_register_ccp?.fullNumberWithPlus
                val pw = "${fr_register_edt_pw?.text}".trim()
                // Passing false dismisses the previous click's dialog before its observer is
                // removed, so an earlier dialog cannot stay on screen.
                loadingObserver?.let {
                    it.onChanged(false)
                    viewModel.dataLoading.removeObserver(it)
                }
                val dialog = Constant.showDialog(requireActivity())
                phone?.let { viewModel.createAccount(it, pw) }
                // A new dialog and observer replace the previous ones on each valid click; the
                // dialog shows while dataLoading is true and is dismissed when it turns false.
                val observer = Observer<Boolean> {
                    if(it){
                        dialog.show()
                    }else{
                        dialog.dismiss()
                    }
                }
                loadingObserver = observer
                viewModel.dataLoading.observe(this, observer)

                // The username is set even when phone is null; the account id observer below reads
                // it to request the OTP.
                shareDataViewModel.setUserName(phone)
                if (phone != null) {
                    shareDataViewModel.setRegisterUser(
                        RegisterUser(
                            fullname,
                            phone,
                            password = pw
                        )
                    )
                }
            }
        }

        // An empty id is ignored. For a non-empty id, this relies on the username and RegisterUser
        // having been stored by the click handler before the id arrives.
        viewModel.getAccountId().observe(this, Observer {
            if(it.isNotEmpty()){
                shareDataViewModel.username.value?.let { username ->
                    viewModel.createOtp(username)
                }
                shareDataViewModel.registerUser.value?.let {registerUser ->
                    registerUser.accountId = it
                    shareDataViewModel.setRegisterUser(registerUser)
                }

            }
        })

        // Only View.VISIBLE opens the OTP screen with OTP type 0; any other value, null included,
        // shows the failure popup.
        viewModel.getVisibilityViewOtp().observe(this, Observer {
            if(it != null && it == View.VISIBLE){
                shareDataViewModel.setTypeOtpAccount(0)
                mMainListener?.addFragment(OtpFragment())
            }else{
                showPopupError(getString(R.string.string_warning_create_account_unsuccess))
            }
        })
        // Clears every field, every error and the picker's country. The terms checkbox is left as
        // it is.
        fr_register_btn_refresh?.setOnClickListener {
            etUserNameLayout?.error = null
            etPhoneLayout?.error = null
            etPasswordLayout?.error = null
            etRepeatPasswordLayout?.error = null
            fr_register_edt_phone?.setText("")
            fr_register_edt_username?.setText("")
            fr_register_edt_pw?.setText("")
            fr_register_edt_repeat_pw?.setText("")
            fr_register_ccp?.resetToDefaultCountry()
        }
        // Each of these watchers clears its field's error only once the text is non-blank.
        // Emptying a field again shows no error until the next register click.
        fr_register_edt_username?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(!s.isNullOrBlank()){
                    etUserNameLayout?.error = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        fr_register_edt_phone?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(!s.isNullOrBlank()){
                    etPhoneLayout?.error = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        fr_register_edt_pw?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(!s.isNullOrBlank()){
                    etPasswordLayout?.error = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        fr_register_edt_repeat_pw?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(!s.isNullOrBlank()){
                    etRepeatPasswordLayout?.error = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        Constant.customDialog(fr_register_ccp)
        // Links the phone field to the picker so that fullNumberWithPlus joins the selected
        // country code with the typed number.
        fr_register_ccp?.registerCarrierNumberEditText(fr_register_edt_phone)

    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so that the view hierarchy already exists when the keyboard
        // adjustment is applied.
        moveUpViewOnKeyboard()
    }

}
