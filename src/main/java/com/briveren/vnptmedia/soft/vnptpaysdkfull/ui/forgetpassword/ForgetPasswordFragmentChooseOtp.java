/*
 * Takes the phone number and email handed over by the phone input step and masks both for display.
 * A tap on either row asks the server to send a reset OTP by that channel, with a progress dialog
 * shown until onComplete or onError. Success pushes the OTP entry fragment, carrying the returned
 * otpId, onto the back stack. Failure shows the single reusable error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.ForgetPasswordFragmentInputOtp;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Lets the user choose SMS or email for the OTP and shows masked versions of both. Expects
 * "phoneNumber" and "email" arguments. The server sends the code the chosen way, entered in
 * ForgetPasswordFragmentInputOtp.
 */
public class ForgetPasswordFragmentChooseOtp extends Fragment implements View.OnClickListener, BaseController.RequestListener {
    private LinearLayout mSmsLayout;
    private LinearLayout mEmailLayout;
    private TextView mSmsTextView;
    private TextView mEmailTextView;
    private String mPhoneNumber;
    private String mEmail;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * The dialog button goes back only when this is 1. onError sets it to 0, so errors on this
     * screen just close the dialog.
     */
    private int mErrorType = -1;
    /**
     * Assigned by a cast in onResume, so this fragment must be hosted by ForgetPasswordActivity or
     * it fails on resume.
     */
    private ForgetPasswordActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forget_password_fragment_choose_otp, container, false);
        mSmsLayout = view.findViewById(R.id.smsLayout);
        mSmsLayout.setOnClickListener(this);

        mEmailLayout = view.findViewById(R.id.emailLayout);
        mEmailLayout.setOnClickListener(this);

        mPhoneNumber = getArguments().getString("phoneNumber");
        mEmail = getArguments().getString("email");
        // Keeps only the last three digits, so "0912345678" shows as "*****678". Both arguments
        // must be non-null and at least three characters long, or substring throws.
        String maskedPhone = "*****" + mPhoneNumber.substring(mPhoneNumber.length() - 3);
        mSmsTextView = view.findViewById(R.id.smsTextview);
        mSmsTextView.setText(String.format(getResources().getString(R.string.sms_otp), maskedPhone));

        String maskedEmail = "***"
                + (mEmail.length() - 13 >= 0 ? mEmail.substring(mEmail.length() - 13) : mEmail.substring(mEmail.length() - 3));
        mEmailTextView = view.findViewById(R.id.emailTextview);
        mEmailTextView.setText(String.format(getResources().getString(R.string.email_otp), maskedEmail));
        ImageView mBack = view.findViewById(R.id.backImg);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        //init dialog
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        if (mErrorType == 1) {
                            getActivity().onBackPressed();
                        }
                    }
                }).setButtonText(getString(R.string.dialog_ok_button));

        return view;
    }

    @Override
    public void onClick(View v) {
        // Both rows share this handler: a tap on the email row sends "EMAIL" and any other view
        // sends "SMS". A new controller is made for each tap, with this fragment as its listener.
        WalletUserController controller = new WalletUserController(getActivity());
        controller.setRequestListener(this);
        ((BaseActivity) getActivity()).showProgressDialog(true);
        controller.sendOtpForResetPassword(mPhoneNumber, v == mEmailLayout ? "EMAIL" : "SMS");
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        Fragment fragment = new ForgetPasswordFragmentInputOtp();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", mPhoneNumber);
        bundle.putString("otpId", response.getData().optString("otpId"));
        bundle.putBoolean("isForgetPassword", true);
        fragment.setArguments(bundle);
        // Added to the back stack so that back returns to this choice screen. The OTP screen gets
        // the phone number, the otpId and isForgetPassword set to true.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        mErrorType = 0;
        // A null response is treated as a network failure and shows the generic network message
        // instead of a server description.
        mAwesomeErrorDialog.setMessage(response != null ? response.getErrorDescription() : getString(R.string.str_network)).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = (ForgetPasswordActivity) getActivity();
    }
}
