package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Tickets of a train booking, from the detail string of its history record (HISTORY_DETAIL). */
public class BookingTrainHistoryDetailActivity extends BaseActivity {
    private String mHistoryDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_train_history_detail_activity);
        mHistoryDetail = getIntent().getStringExtra("HISTORY_DETAIL");
    }
}
