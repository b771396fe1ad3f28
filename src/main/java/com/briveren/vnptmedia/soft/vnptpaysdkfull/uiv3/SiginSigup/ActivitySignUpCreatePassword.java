package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.UIV3FragmentCreatePassword;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Password creation of a sign-up after eKYC: hosts UIV3FragmentCreatePassword, which reads the
 * extras (phoneNumber, fullName, idNumber, userTempId, fromEkyc) as its arguments and pushes the
 * confirm step into the same container.
 */
public class ActivitySignUpCreatePassword extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // A restored fragment is kept after recreation.
        if (mFragmentManager.findFragmentById(R.id.fragment) == null) {
            UIV3FragmentCreatePassword fragment = new UIV3FragmentCreatePassword();
            fragment.setArguments(getIntent().getExtras());
            mFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
