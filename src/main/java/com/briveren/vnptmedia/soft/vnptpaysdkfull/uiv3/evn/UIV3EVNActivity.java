package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Electricity bill payment, opened by VnptPaySdkManager.thanhToanDien; its steps come later.
 */
public class UIV3EVNActivity extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Thanh Toán Tiền Điện");
    }
}
