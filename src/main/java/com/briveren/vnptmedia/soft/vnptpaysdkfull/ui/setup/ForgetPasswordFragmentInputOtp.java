package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** OTP entry of a forgotten password (phoneNumber, otpId from the server, isForgetPassword). */
public class ForgetPasswordFragmentInputOtp extends Fragment {
    public static final String TAG = "ForgetPasswordFragmentInputOtp";
    private String mPhoneNumber;
    private String mOtpId;
    private boolean isForgetPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forget_password_fragment_input_otp, container, false);
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phoneNumber");
            mOtpId = getArguments().getString("otpId");
            isForgetPassword = getArguments().getBoolean("isForgetPassword");
        }
        return view;
    }
}
