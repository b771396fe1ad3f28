/*
 * Hosts one reminder list fragment in the R.id.fragment container of the profile_activity_main
 * layout. onCreate sets the layout first, then adds a new RemindListFragmentMain only when the
 * container is empty, so a fragment the framework restores after recreation is kept rather than
 * replaced.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.remind;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ReminderActivity extends BaseActivity {

    private void initRemindListFragment() {
        RemindListFragmentMain fragment = new RemindListFragmentMain();
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved.
        mFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    private boolean isRemindListFragmentExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setRemindListFragment() {
        if (!isRemindListFragmentExists()) {
            initRemindListFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);
        setRemindListFragment();
    }
}
