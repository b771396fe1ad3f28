package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Purchase of a mobile data package for a Vinaphone number. */
public class MydataActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydata_activity);
    }
}
