package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Linked bank account of the wallet (the first of the list), action "CONNECTBANK"; its steps come
 * later.
 */
public class ActivityChoseConnectedBank extends BaseActivity {
    private String mAction;
    private boolean mProcessingPayment;
    private boolean mIsCashIn;
    private boolean mIsFromListBank;
    private WalletBankCustom mBankAccount;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Ngân Hàng Đã Liên Kết");
        mAction = getIntent().getStringExtra("action");
        mProcessingPayment = getIntent().getBooleanExtra("processingPayment", false);
        mIsCashIn = getIntent().getBooleanExtra("isCashIn", false);
        mIsFromListBank = getIntent().getBooleanExtra("isFromListBank", false);
        mBankAccount = (WalletBankCustom) getIntent().getSerializableExtra("listBankAccount");
    }
}
