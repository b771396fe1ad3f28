/*
 * Hosts SettingFragmentMain in the R.id.fragment container of profile_activity_main. It adds a new
 * fragment in onCreate only when the container is empty, so a restored fragment survives
 * recreation. Back navigation depends on the "isForget" intent extra: when it is true, back opens
 * ActivityHome instead of the default behaviour.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class SettingActivity extends BaseActivity {

    /**
     * Assigned only when a new fragment is created. After a recreation that restored an existing
     * fragment, it stays null.
     */
    private SettingFragmentMain mFragment;

    private void initSettingFragment() {
        mFragment = new SettingFragmentMain();
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isSettingFragmentExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setSettingFragment() {
        if (!isSettingFragmentExists()) {
            initSettingFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // A missing extra defaults to false, giving the normal back behaviour.
        boolean isForget = getIntent().getBooleanExtra("isForget", false);
        if (isForget) {
            Intent intent = new Intent(SettingActivity.this, ActivityHome.class);
            // The activity is not finished here, so ActivityHome is started on top of it.
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);
        setSettingFragment();
    }
}
