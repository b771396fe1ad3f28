package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Password login of the stored user on a device without fingerprint (isSignup, sessionTimeOut). */
public class LoginNoFingerFragment extends Fragment {
    private boolean mIsSignup;
    private boolean mSessionTimeOut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_no_finger_fragment, container, false);
        if (getArguments() != null) {
            mIsSignup = getArguments().getBoolean("isSignup");
            mSessionTimeOut = getArguments().getBoolean("sessionTimeOut");
        }
        return view;
    }
}
