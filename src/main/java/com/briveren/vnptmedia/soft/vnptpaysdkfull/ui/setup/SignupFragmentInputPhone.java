package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Phone number entry of the wallet sign-up; isPromotion when it was opened from a promotion. */
public class SignupFragmentInputPhone extends Fragment {
    private boolean isPromotion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_fragment_input_phone, container, false);
        if (getArguments() != null) {
            isPromotion = getArguments().getBoolean("isPromotion");
        }
        return view;
    }
}
