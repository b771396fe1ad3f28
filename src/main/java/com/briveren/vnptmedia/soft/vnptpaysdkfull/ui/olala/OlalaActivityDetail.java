package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Detail of an Olala order, by its bill code (BILLCODE extra, may be null). */
public class OlalaActivityDetail extends BaseActivity {
    private String mBillCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.olala_activity_detail);
        mBillCode = getIntent().getStringExtra("BILLCODE");
        if (mBillCode != null) {
            ((TextView) findViewById(R.id.tvContent)).setText("Mã đơn hàng: " + mBillCode);
        }
    }
}
