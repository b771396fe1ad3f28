package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.changepassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Second step of the password change, after ChangePasswordFragmentMain checked the current one. */
public class SetNewPasswordFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.set_new_password_fragment, container, false);
    }
}
