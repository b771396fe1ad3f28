package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Hotel booking with VnTrip, opened again from the VnTrip history details. */
public class VnTripActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vntrip_activity);
    }
}
