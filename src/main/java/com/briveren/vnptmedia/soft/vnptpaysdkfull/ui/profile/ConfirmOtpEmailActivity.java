package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Confirms the e-mail address with the OTP the server sent (otpId); started for result, and
 * RESULT_OK makes the profile reload.
 */
public class ConfirmOtpEmailActivity extends BaseActivity {
    private String mOtpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_otp_email_activity);
        mOtpId = getIntent().getStringExtra("otpId");
    }
}
