package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** OTP check when the account logs in on a new device (phoneNumber, otpId from the server, sessionTimeOut). */
public class LoginNewDeviceInputOtp extends Fragment {
    private String mPhoneNumber;
    private String mOtpId;
    private boolean mSessionTimeOut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_new_device_input_otp, container, false);
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phoneNumber");
            mOtpId = getArguments().getString("otpId");
            mSessionTimeOut = getArguments().getBoolean("sessionTimeOut");
        }
        return view;
    }
}
