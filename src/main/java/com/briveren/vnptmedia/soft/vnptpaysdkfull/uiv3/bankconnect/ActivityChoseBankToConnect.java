package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Bank choice for linking a bank account to the wallet; its steps come later.
 */
public class ActivityChoseBankToConnect extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Liên Kết Ngân Hàng");
    }
}
