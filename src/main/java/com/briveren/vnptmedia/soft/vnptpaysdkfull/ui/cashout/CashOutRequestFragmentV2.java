package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** First step of cash-out in CashOutActivity: the amount to move from the wallet to a bank. */
public class CashOutRequestFragmentV2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cash_out_request_fragment_v2, container, false);
    }
}
