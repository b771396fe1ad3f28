/*
 * Activity that sets the home_activity layout and places a PrudentialFragment in the R.id.fragment
 * container, but only when that container is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class PrudentialActivity extends BaseActivity {
    /**
     * Set only when this activity creates the fragment; it stays null when an existing fragment is
     * found.
     */
    private PrudentialFragment mFragment;

    private void initPrudentialFragment() {
        mFragment = new PrudentialFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, mFragment)
                .commitAllowingStateLoss();
    }

    private boolean isPrudentialFragmentExist() {
        // Any fragment in the container counts, not only a PrudentialFragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        return fragment != null;
    }

    private void setPrudentialFragment(){
        // After recreation the FragmentManager restores the earlier fragment, so this check stops
        // a second one being added on top.
        if (!isPrudentialFragmentExist()){
            initPrudentialFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        setPrudentialFragment();
    }
}
