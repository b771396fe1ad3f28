/*
 * Hosts LocalTransactionHistoryFragmentMain in the container of the home_activity layout. The
 * fragment is added only when the container is empty, so a recreated activity keeps its restored
 * fragment instead of replacing it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class LocalTransactionHistoryActivity extends BaseActivity {

    private LocalTransactionHistoryFragmentMain mFragment;

    private void initHistoryFragment() {
        mFragment = new LocalTransactionHistoryFragmentMain();
        // commitAllowingStateLoss commits even after the state has been saved, and accepts that
        // this change may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isHistoryFragmentExist() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        return fragment != null;
    }

    private void setHistoryFragment() {
        if (!isHistoryFragmentExist()) {
            initHistoryFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        setHistoryFragment();
    }
}
