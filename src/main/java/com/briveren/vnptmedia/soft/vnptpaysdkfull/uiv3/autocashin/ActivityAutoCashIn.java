package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;

import java.io.Serializable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Automatic cash-in of a registered account: action "REGISTER", the server's registration data and
 * the bank it draws from. Its steps come later.
 */
public class ActivityAutoCashIn extends BaseActivity {
    private String mAction;
    private Serializable mData;
    private Bank mBank;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Nạp Tiền Tự Động");
        mAction = getIntent().getStringExtra("action");
        mData = getIntent().getSerializableExtra("data");
        mBank = (Bank) getIntent().getSerializableExtra("bank");
    }
}
