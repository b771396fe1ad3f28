package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Phone top-up, opened by VnptPaySdkManager.napTien (phone of the host app's user) and by "top up
 * again" in the history; its steps come later.
 */
public class UIV3TopupActivity extends BaseActivity {
    private String mPhone;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Nạp Tiền Điện Thoại");
        mPhone = getIntent().getStringExtra("myvnpt_phone");
    }
}
