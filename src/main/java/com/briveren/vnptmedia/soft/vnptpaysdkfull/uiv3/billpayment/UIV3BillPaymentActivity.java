package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Telecom bill payment, opened by VnptPaySdkManager.openThanhToanCuoc (province code and subscriber
 * number, both may be null) and by "pay again" in the history; its steps come later.
 */
public class UIV3BillPaymentActivity extends BaseActivity {
    private String mMaTinh;
    private String mSoThueBao;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Thanh Toán Cước Viễn Thông");
        mMaTinh = getIntent().getStringExtra("ma_tinh");
        mSoThueBao = getIntent().getStringExtra("so_thue_bao");
    }
}
