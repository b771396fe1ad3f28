package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginFragmentInputPhone;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * SDK login: hosts the login steps (phone number, password, new-device OTP) in R.id.fragment.
 * Callers pass action "LOGIN_V3", NEED_KEEP (the caller waits for the result), the phone to
 * prefill, and loggin when opened from openPay (the login then opens the wallet home).
 */
public class LoginInputPhoneWithFragment extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        if (mFragmentManager.findFragmentById(R.id.fragment) == null) {
            Fragment fragment = new LoginFragmentInputPhone();
            Bundle bundle = new Bundle();
            bundle.putString("phoneNumber", getIntent().getStringExtra("phone"));
            fragment.setArguments(bundle);
            mFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }
}
