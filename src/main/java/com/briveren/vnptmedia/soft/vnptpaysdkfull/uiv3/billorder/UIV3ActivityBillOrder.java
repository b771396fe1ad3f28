/*
 * Hosts the order-code payment flow in a single fragment container. onCreate clears shared
 * Constants fields and shows UIV3FragmentBillOrder. onBackPressed either pops a later step or
 * closes the flow.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3ActivityBillOrder extends BaseActivity {
    private UIV3FragmentBillOrder mFragment;


    @Override
    public boolean isSetFlag() {
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // Clears these static values so nothing from an earlier flow carries over.
        Constants.TKV = null;
        Constants.CUSTOMER_PHONE = null;
        setFragmentFirstStep();
    }
    /* -----------------------------------------------------------
     * -------------- Fragment first step  -------------
     * -----------------------------------------------------------
     * Deals with the order code fragment
     */
    private void initFragmentFirstStep() {
        mFragment = new UIV3FragmentBillOrder();
        // The first step also goes on the back stack, so while it is the only step showing the
        // count is 1.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * True when the container already holds a fragment, as after the FragmentManager restores
     * fragments on recreation, so no second copy is added.
     */
    private boolean isFragmentFirstStepExists(){
        Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment);
        return fragment != null;
    }

    private void setFragmentFirstStep() {
        if (!isFragmentFirstStepExists()) {
            initFragmentFirstStep();
        }
    }

    @Override
    public void onBackPressed() {
        int count = mFragmentManager.getBackStackEntryCount();
        // With step one alone the count is 1, so back clears Constants.MAHD and finishes instead
        // of popping to an empty container. With step two on top the count is 2, and the default
        // back returns to step one.
        if(count > 1){
            super.onBackPressed();
        }else{
            Constants.MAHD = null;
            finish();
        }
    }
}
