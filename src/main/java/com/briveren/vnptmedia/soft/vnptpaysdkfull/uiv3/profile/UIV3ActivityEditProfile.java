package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Profile update (name, then ID number) in R.id.frame. The ID step sets RESULT_OK and finishes this
 * screen once the server has taken the new values.
 */
public class UIV3ActivityEditProfile extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_edit_profile);
        if (mFragmentManager.findFragmentById(R.id.frame) == null) {
            mFragmentManager.beginTransaction().replace(R.id.frame, new UIV3FragmentInputName()).commitAllowingStateLoss();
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
