package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import java.io.Serializable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Result screen of a payment paid from the wallet with OTP (the film flow sends paymentType
 * "FILM123" with the order, and the payment code in the TopupSuccess phone-number field).
 */
public class PaymentSuccessActivity extends BaseActivity {
    private TopupSuccess mTopupSuccess;
    private String mPaymentType;
    private Serializable mConfirmOrderFilmResponse;
    private Serializable mCreateOrderFilmRequest;
    private int mSumAmountGiftCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_success_activity);
        mTopupSuccess = (TopupSuccess) getIntent().getSerializableExtra("topupSuccess");
        mPaymentType = getIntent().getStringExtra("paymentType");
        mConfirmOrderFilmResponse = getIntent().getSerializableExtra("confirmOrderFilmResponse");
        mCreateOrderFilmRequest = getIntent().getSerializableExtra("createOrderFilmRequest");
        mSumAmountGiftCard = getIntent().getIntExtra("sumAmountGiftCard", 0);
        if (mTopupSuccess != null) {
            ((TextView) findViewById(R.id.tvContent)).setText("Mã thanh toán: " + mTopupSuccess.getPhoneNumber());
        }
    }
}
