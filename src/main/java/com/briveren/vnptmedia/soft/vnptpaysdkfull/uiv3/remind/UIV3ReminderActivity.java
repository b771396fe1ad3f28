package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.remind;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Bill payment reminders of the account (callers pass an empty BUNDLE); its steps come later.
 */
public class UIV3ReminderActivity extends BaseActivity {
    private Bundle mBundle;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Nhắc Thanh Toán Hóa Đơn");
        mBundle = getIntent().getBundleExtra("BUNDLE");
    }
}
