package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Cash-in: moves money from a linked bank into the wallet. */
public class CashInActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_in_activity);
    }
}
