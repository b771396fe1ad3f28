package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Registers automatic payment of a service for a phone number. The arguments come as
 * Serializable values (serviceId, amount, phoneNumber), so they are read with getSerializable.
 */
public class AutoPayRegisterFragmentV2 extends Fragment {
    private String mServiceId;
    private String mAmount;
    private String mPhoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.autopay_register_fragment_v2, container, false);
        if (getArguments() != null) {
            mServiceId = String.valueOf(getArguments().getSerializable("serviceId"));
            mAmount = String.valueOf(getArguments().getSerializable("amount"));
            mPhoneNumber = String.valueOf(getArguments().getSerializable("phoneNumber"));
            ((TextView) view.findViewById(R.id.tvContent)).setText("Số điện thoại: " + mPhoneNumber + "\nMệnh giá: " + mAmount);
        }
        return view;
    }
}
