package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Sign-up password confirmation after UIV3FragmentCreatePassword: phoneNumber, fullName, idNumber,
 * userTempId, fromEkyc and the password to confirm; its steps come later.
 */
public class UIV3FragmentPasswordConfirm extends Fragment {
    private String mPhoneNumber;
    private String mFullName;
    private String mIdNumber;
    private String mUserTempId;
    private boolean mFromEkyc;
    private String mPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uiv3_layout_plain_screen, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("Xác Nhận Mật Khẩu");
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phoneNumber");
            mFullName = getArguments().getString("fullName");
            mIdNumber = getArguments().getString("idNumber");
            mUserTempId = getArguments().getString("userTempId");
            mFromEkyc = getArguments().getBoolean("fromEkyc");
            mPassword = getArguments().getString("password");
        }
        return view;
    }
}
