package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Result of a payment made through the gateway: paymentResult, paymentType, the amount paid
 * (sumAmount, a long) or the reason of a failure. The per-service details the callers add
 * (topupSuccess, historyDetail, the inquire responses...) are not shown.
 */
public class ActivityPaymentResult extends BaseActivity {
    private boolean mPaymentResult;
    private String mPaymentType;
    private String mReason;
    private long mSumAmount;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        mPaymentResult = getIntent().getBooleanExtra("paymentResult", false);
        mPaymentType = getIntent().getStringExtra("paymentType");
        mReason = getIntent().getStringExtra("reason");
        mSumAmount = getIntent().getLongExtra("sumAmount", 0);

        ((TextView) findViewById(R.id.tvTitle)).setText(mPaymentResult ? "Giao Dịch Thành Công" : "Giao Dịch Không Thành Công");
        TextView tvContent = findViewById(R.id.tvContent);
        if (mPaymentResult) {
            tvContent.setText("Số tiền: " + new DecimalFormat("###,###").format(mSumAmount) + " đ");
        } else if (!TextUtils.isEmpty(mReason)) {
            tvContent.setText(mReason);
        }
    }
}
