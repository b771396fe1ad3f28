package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Electricity bill payment, opened by VnptPaySdkManager.thanhToanDien: the customer code step, the
 * bill, then the payment method, each step on the back stack.
 */
public class UIV3EVNActivity extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // A recreated activity gets its fragments restored, so only an empty container gets step one.
        if (mFragmentManager.findFragmentById(R.id.fragment) == null) {
            mFragmentManager.beginTransaction().replace(R.id.fragment, new UIV3EVNFragmentStepOne()).commitAllowingStateLoss();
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
