package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Identification information of the account; GOTO_MAX asks for the higher identification level. Its
 * steps come later.
 */
public class ActivityIdentifiInfo extends BaseActivity {
    private boolean mGotoMax;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Thông Tin Định Danh");
        mGotoMax = getIntent().getBooleanExtra("GOTO_MAX", false);
    }
}
