package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Choice of the money source for a payment. The arguments name the service (paymentType,
 * serviceType, provinceId, customerId or receivePhone), the server's inquiry answer
 * (inquirePartnerResponse, and for water inquirePartnerWaterResponse and waterCompany) and the
 * amount (sumAmount).
 */
public class PaymentMethodFragmentSelection extends Fragment {
    private String mPaymentType;
    private String mServiceType;
    private String mProvinceId;
    private String mCustomerId;
    private String mReceivePhone;
    private Serializable mInquirePartnerResponse;
    private Serializable mInquirePartnerWaterResponse;
    private Serializable mWaterCompany;
    private int mSumAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_method_fragment_selection, container, false);
        if (getArguments() != null) {
            mPaymentType = getArguments().getString("paymentType");
            mServiceType = getArguments().getString("serviceType");
            mProvinceId = getArguments().getString("provinceId");
            mCustomerId = getArguments().getString("customerId");
            mReceivePhone = getArguments().getString("receivePhone");
            mInquirePartnerResponse = getArguments().getSerializable("inquirePartnerResponse");
            mInquirePartnerWaterResponse = getArguments().getSerializable("inquirePartnerWaterResponse");
            mWaterCompany = getArguments().getSerializable("waterCompany");
            mSumAmount = getArguments().getInt("sumAmount");
            ((TextView) view.findViewById(R.id.tvContent)).setText("Số tiền: " + new DecimalFormat("#,###").format(mSumAmount) + "đ");
        }
        return view;
    }
}
