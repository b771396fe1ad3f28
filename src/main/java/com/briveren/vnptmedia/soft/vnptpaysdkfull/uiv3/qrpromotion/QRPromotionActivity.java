package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * QR promotion home; FROM_SUCCESS marks an opening after a payment or a post card. Its steps come later.
 */
public class QRPromotionActivity extends BaseActivity {
    private boolean mFromSuccess;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("QR Khuyến Mãi");
        mFromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
    }
}
