package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Phone number entry of the login; sessionTimeOut tells that the last session expired. */
public class LoginFragmentInputPhone extends Fragment {
    private boolean mSessionTimeOut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment_input_phone, container, false);
        if (getArguments() != null) {
            mSessionTimeOut = getArguments().getBoolean("sessionTimeOut");
        }
        return view;
    }
}
