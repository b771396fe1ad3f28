package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Password entry for a known phone number (phoneNumber, avatarUrl, name, isPhoneExisted). */
public class LoginFragmentInputPassword extends Fragment {
    private String mPhoneNumber;
    private String mAvatarUrl;
    private String mName;
    private boolean mIsPhoneExisted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment_input_password, container, false);
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phoneNumber");
            mAvatarUrl = getArguments().getString("avatarUrl");
            mName = getArguments().getString("name");
            mIsPhoneExisted = getArguments().getBoolean("isPhoneExisted");
        }
        return view;
    }
}
