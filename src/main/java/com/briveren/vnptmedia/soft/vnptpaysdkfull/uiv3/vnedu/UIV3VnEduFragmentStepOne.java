package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * School fee payment, step one (student code), hosted by UIV3VnEduActivity with its extras as
 * arguments; its steps come later.
 */
public class UIV3VnEduFragmentStepOne extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uiv3_layout_plain_screen, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("Thanh Toán Học Phí");
        return view;
    }
}
