package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * MyTV Net service choice for the member found by UIV3MyTvActivityHome; its steps come later.
 */
public class UIV3MyTVChoseServiceActivity extends BaseActivity {
    private String mCustomerId;
    private String mMemberId;
    private String mMemberKey;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Chọn Dịch Vụ MyTV");
        mCustomerId = getIntent().getStringExtra("customerId");
        mMemberId = getIntent().getStringExtra("memberId");
        mMemberKey = getIntent().getStringExtra("memberKey");
    }
}
