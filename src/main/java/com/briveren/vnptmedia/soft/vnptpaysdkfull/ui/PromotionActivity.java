package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** The wallet's promotions, opened from the payment success screens for logged-in users. */
public class PromotionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion_activity);
    }
}
