/*
 * First password-reset step: the user types a phone number, and the continue button becomes
 * clickable only at exactly 10 characters. A tap checks Util.buildMobileOperator, network
 * availability and a per-fragment OTP count before calling checkPhone. The server's answer is
 * acted on in onError. Error code 138 carries OTP details and opens OTP entry directly, 139
 * carries an email and opens the SMS-or-email choice, and any other code is shown under the field.
 * onComplete only logs and hides the progress dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forget.ForgetItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.ForgetPasswordFragmentInputOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ForgetPasswordFragmentInputPhone extends Fragment implements BaseController.RequestListener {
    private WalletUserController mWalletUserController;
    private static final String TAG = ForgetPasswordFragmentInputPhone.class.getName();
    private TextView mReferralTextview, mInvalidPhone;
    private Button mButtonLoginContinue;
    private ImageView mBack;
    private EditText mPhoneNumber;
    private LinearLayout mPhoneInputLayout;

    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Read by the shared dialog's button: 1 makes it leave the screen via onBackPressed, and other
     * values just close it. It is set to 0 for the offline message and to 1 when mInvalidCount
     * equals 2.
     */
    private int mErrorType = -1;
    /**
     * Reset to 0 in onCreateView; onError opens the exceeded dialog only when it equals 2.
     */
    private int mInvalidCount;
    /**
     * Incremented on each code-138 response. checkPhone is sent only while this is below 2, so
     * after two such responses the next tap shows the limit dialog instead.
     */
    private int countOtp = 0;

    private TextWatcher mPhoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Drives the button from the text length. Nine characters gives the disabled
            // background. Exactly 10 makes it clickable, hides the error text and returns early.
            // Eleven or more also shows the error text and the error border.
            if (s.length() < 10) {
                mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            } else if (s.length() <= 10) {
                mButtonLoginContinue.setClickable(true);
                mInvalidPhone.setVisibility(View.GONE);
                mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                return;
            } else {
                mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                mInvalidPhone.setVisibility(View.VISIBLE);
                mPhoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
            }
            // Reached by both the under-length and over-length branches; the 10-character branch
            // returns before it.
            mButtonLoginContinue.setClickable(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Used by the activity when it has a phone number from login. The flag is stored too, because
     * onCreateView prefills the field only when it is true.
     */
    public static ForgetPasswordFragmentInputPhone newInstance(String phoneNumber, boolean isFromLogin) {
        ForgetPasswordFragmentInputPhone forgetPasswordFragmentInputPhone = new ForgetPasswordFragmentInputPhone();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putBoolean("isFromLogin", isFromLogin);
        forgetPasswordFragmentInputPhone.setArguments(bundle);
        return forgetPasswordFragmentInputPhone;
    }

    @Override
    public void onComplete(int responseType, final Url url, Response response) {
        // A successful check just logs the raw response and dismisses the progress dialog; moving
        // to the next step happens in onError.
        Log.d("Response", "res = " + response.getResponse().toString());
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the signup phone layout; its referral and agreement views are hidden further
        // down.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_phone, container, false);
        mBack = view.findViewById(R.id.ivBack);
        //init dialog
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText("Bỏ qua")
                .setTitle(getString(R.string.app_name))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        if (mErrorType == 1) {
                            getActivity().onBackPressed();
                        }
                    }
                });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // handle back button's click listener
                getActivity().onBackPressed();
                Utility.hideKeyboard(getActivity(), v);
            }
        });
        mInvalidPhone = view.findViewById(R.id.invalid_phone_error);
        mPhoneInputLayout = view.findViewById(R.id.phoneInputLayout);
        mButtonLoginContinue = view.findViewById(R.id.login_btn_continue) ;
        mButtonLoginContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A number is accepted only when Util.buildMobileOperator returns a non-null,
                // non-empty value for it; the length rule alone is not enough.
                if (Util.buildMobileOperator(mPhoneNumber.getText().toString()) != null
                        && !Util.buildMobileOperator(mPhoneNumber.getText().toString()).equals("")) {
                    Utility.hideKeyboard(getActivity(), v);
                    if (NetworkUtil.isAvailable(getActivity())) {
                        // The progress dialog shown here is dismissed in onComplete or onError.
                        if (countOtp < 2) {
                            ((BaseActivity) getActivity()).showProgressDialog(true);
                            mWalletUserController.checkPhone(mPhoneNumber.getText().toString(), WalletUser.CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD);
                        } else {
                            // A new dialog is built for this message, and its button always goes
                            // back, unlike the shared one.
                            new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại sau.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            getActivity().onBackPressed();
                                        }
                                    }).show();

                        }
                    } else {

                        PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                        // When Utility.isValid reports false, the method logs and returns without
                        // showing the dialog.
                        if (!Utility.isValid(getActivity())) {
                            PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                            return;
                        }
                        // A value of 0 keeps the user on this screen when the dialog is dismissed.
                        mErrorType = 0;
                        mAwesomeErrorDialog.setMessage(getResources().getString(R.string.str_network)).show();
                    }

                } else {
                    // Same error state as the over-length branch of the watcher: error text, error
                    // border and an unclickable button.
                    mButtonLoginContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mInvalidPhone.setVisibility(View.VISIBLE);
                    mPhoneInputLayout.setBackgroundResource(R.drawable.error_invalid_input);
                    mButtonLoginContinue.setClickable(false);
                }
            }
        } );
        mPhoneNumber = view.findViewById(R.id.login_edt_phonenumber) ;
        // The watcher is attached before the prefill below, so setText runs it and a 10-character
        // number from login makes the button clickable straight away.
        mPhoneNumber.addTextChangedListener(mPhoneTextWatcher);
        if (getArguments() != null && getArguments().getBoolean("isFromLogin")) {
            String phoneNumber = getArguments().getString("phoneNumber");
            if (phoneNumber != null && !phoneNumber.equals("")) {
                mPhoneNumber.setText(phoneNumber);
            }
        }
        mPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus swaps between the blue and main backgrounds, which also replaces any error
                // border set earlier.
                mPhoneInputLayout.setBackground(hasFocus ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });
        mReferralTextview = view.findViewById(R.id.referralTextview);
        mReferralTextview.setVisibility(View.GONE);
        // Created after the click handler is set; the handler reads mWalletUserController only
        // when tapped, so this order works.
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(this);
        mInvalidCount = 0;
        // Without a prefill the watcher never runs, so this sets the starting clickable state from
        // the current length.
        if (mPhoneNumber.getText().toString().length() == 10)
            mButtonLoginContinue.setClickable(true);
        else
            mButtonLoginContinue.setClickable(false);
        TextView agreementTextView = view.findViewById(R.id.agreementTextview);
        Spanned spannedText;
        // API 24 and later use the two-argument fromHtml in legacy mode; older versions use the
        // one-argument form. Both build the same HTML with one link for the terms and one for the
        // privacy policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            spannedText = Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup),
                    "<font color=#057aff><a href='vnptpay://vnptpay.vn/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_vnptpay) + "</a></font>",
                    "<font color=#057aff><a href='vnptpay://vnptpay.vn/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_vnptpay)) + "</a></font> của VNPT PAY"
                    , Html.FROM_HTML_MODE_LEGACY);
        } else {
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            spannedText = Html.fromHtml(String.format(getResources().getString(R.string.agreement_signup),
                    "<font color=#057aff><a href='vnptpay://vnptpay.vn/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_vnptpay) + "</a></font>",
                    "<font color=#057aff><a href='vnptpay://vnptpay.vn/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_vnptpay)) + "</a></font> của VNPT PAY");
        }
        agreementTextView.setText(spannedText);
        // The text and link handling are set up, but the view is hidden, so none of it shows.
        agreementTextView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onError(int responseType, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // A null response only dismisses the progress dialog.
        if (response != null) {
            PLog.d(TAG, PLog.LogCategory.UI, "onError = " + response.getErrorCode());
            if (response.getErrorCode().equals("138")) {
                try {
                    // Counted before parsing, so a 138 response whose OTP details fail to parse
                    // still uses up an attempt. The exception is logged and the user stays on this
                    // screen.
                    countOtp++;
                    OtpItem otpItem = mWalletUserController.getOtpDetail(response);
                    Fragment fragment = new ForgetPasswordFragmentInputOtp();

                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", mPhoneNumber.getText().toString());
                    bundle.putString("otpId", otpItem.getOtpId());
                    bundle.putBoolean("isForgetPassword", true);
                    fragment.setArguments(bundle);
                    // Added to the back stack so that back returns to phone input. The OTP screen
                    // gets the number currently in the field, the otpId and isForgetPassword set
                    // to true.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } catch (Exception e) {
                    Log.d(TAG, "exception = " + e.getMessage());
                }
            } else if (response.getErrorCode().equals("139")) {
                try {
                    // The email goes to ForgetPasswordFragmentChooseOtp, which masks it with
                    // substring, so it must be non-null and at least three characters long.
                    ForgetItem forgetItem = mWalletUserController.getForgetPhone(response);
                    Fragment fragment = new ForgetPasswordFragmentChooseOtp();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", mPhoneNumber.getText().toString());
                    bundle.putString("email", forgetItem.getEmail());
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } catch (Exception e) {
                    // A parse failure here is only printed and leaves the user on this screen.
                    e.printStackTrace();
                }
            } else {
                // Any other code shows the server's description in the error text under the field.
                mInvalidPhone.setVisibility(View.VISIBLE);
                mInvalidPhone.setText(response.getErrorDescription());
                if (mInvalidCount == 2) {
                    Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    // A value of 1 makes the exceeded dialog's button leave the screen.
                    mErrorType = 1;
                    mAwesomeErrorDialog
                            .setMessage(getResources().getString(R.string.wrong_otp_exceed))
                            .show();
                }
            }

        }
    }
}
