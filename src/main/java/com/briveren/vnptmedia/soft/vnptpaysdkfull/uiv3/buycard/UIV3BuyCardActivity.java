package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Phone card code purchase, opened by VnptPaySdkManager.muaMaThe (phone of the host app's user) and
 * by "buy more" in the history; its steps come later.
 */
public class UIV3BuyCardActivity extends BaseActivity {
    private String mPhone;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Mua Mã Thẻ");
        mPhone = getIntent().getStringExtra("myvnpt_phone");
    }
}
