package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * SDK login (phone number, then password). Callers pass action "LOGIN_V3", NEED_KEEP, and may pass
 * the phone to prefill and loggin (opened from openPay); its steps come later.
 */
public class LoginInputPhoneWithFragment extends BaseActivity {
    private String mAction;
    private boolean mNeedKeep;
    private boolean mLoggin;
    private String mPhone;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Đăng Nhập");
        mAction = getIntent().getStringExtra("action");
        mNeedKeep = getIntent().getBooleanExtra("NEED_KEEP", false);
        mLoggin = getIntent().getBooleanExtra("loggin", false);
        mPhone = getIntent().getStringExtra("phone");
    }
}
