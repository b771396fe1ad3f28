package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Identification of the wallet owner (identity card details) so the wallet can be verified. */
public class IdentificationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identification_activity);
    }
}
