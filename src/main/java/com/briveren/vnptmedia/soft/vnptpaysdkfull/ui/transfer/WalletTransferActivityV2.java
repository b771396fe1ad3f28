package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Money transfer from the wallet; FROM_CONTINUE when opened to make another transfer after one. */
public class WalletTransferActivityV2 extends BaseActivity {
    private boolean isFromContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_transfer_activity_v2);
        isFromContinue = getIntent().getBooleanExtra("FROM_CONTINUE", false);
    }
}
