package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * OTP entry confirming a transfer; its arguments are the "bundle" extra of the host. Its steps come
 * later.
 */
public class UIV3FragmentInputOtpTransfer extends Fragment {
    private Bundle mBundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uiv3_layout_plain_screen, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("Nhập Mã OTP");
        mBundle = getArguments();
        return view;
    }
}
