/*
 * Shows the first step of a flow in the activity_evn layout. On create it puts
 * UIV3VnEduFragmentStepOne into the R.id.fragment container, passing it the launching intent's
 * extras, but only if the container is still empty. Back presses pop the fragment back stack
 * before leaving the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3VnEduActivity extends BaseActivity {
    private UIV3VnEduFragmentStepOne mFragment;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    /**
     * init fragment step one
     */
    private void initFragmentFirstStep() {
        mFragment = new UIV3VnEduFragmentStepOne();
        mFragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss commits even after the activity state is saved, where commit
        // would throw IllegalStateException, but the change may be lost on restore.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Pops one pushed step at a time, and finishes only when none remain.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * is exists fragment for step one
     *
     * @return true if a fragment is already in the container
     */
    private boolean isFragmentFirstStepExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    /**
     * set fragment for step one
     */
    private void setFragmentFirstStep() {
        // After recreation the restored fragment already fills the container, so this check keeps
        // it from being replaced by a new copy.
        if (!isFragmentFirstStepExists()) {
            initFragmentFirstStep();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        setFragmentFirstStep();
    }

}
