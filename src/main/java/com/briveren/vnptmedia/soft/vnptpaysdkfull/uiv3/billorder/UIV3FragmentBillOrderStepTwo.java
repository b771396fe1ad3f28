package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Order payment, step two: the bill found by step one ("response") and the code typed there
 * ("customerId", untrimmed); its steps come later.
 */
public class UIV3FragmentBillOrderStepTwo extends Fragment {
    private InquirePartnerElectricResponse mResponse;
    private String mCustomerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uiv3_layout_plain_screen, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("Thanh Toán Đơn Hàng");
        if (getArguments() != null) {
            mResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
            mCustomerId = getArguments().getString("customerId");
        }
        return view;
    }
}
