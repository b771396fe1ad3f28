package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Hosts PaymentMethodFragmentSelection in R.id.fragment for callers that start an activity (PVI);
 * the intent extras become the fragment's arguments.
 */
public class PaymentMethodSelectionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            PaymentMethodFragmentSelection fragment = new PaymentMethodFragmentSelection();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }
}
