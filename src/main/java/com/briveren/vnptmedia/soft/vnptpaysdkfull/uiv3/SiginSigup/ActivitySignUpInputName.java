package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Sign-up name input, reached when eKYC failed and the user goes on without it: it shows its title and keeps the
 * phone number and temporary user id it is given; it asks for no name.
 */
public class ActivitySignUpInputName extends BaseActivity {
    private String mPhoneNumber;
    private String mUserTempId;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Nhập Họ Tên");
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        mUserTempId = getIntent().getStringExtra("userTempId");
    }
}
