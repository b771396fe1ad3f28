package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Loan repayment: hosts FinanceServiceFragment, then the steps it opens, in R.id.fragment of home_activity; the
 * intent extras ("serviceItem", the grid's HomeItem) become its arguments.
 */
public class FinanceServiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            FinanceServiceFragment fragment = new FinanceServiceFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }
}
