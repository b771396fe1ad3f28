package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import java.io.Serializable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Filter of a flight list (airline, ticket class, departure and arrival hours, duration). Gets
 * the tickets of the leg (airTicketInfo, isDepart) and the duration bounds, or goneDuration when
 * there is no duration to choose.
 */
public class BookingFlightFilterSelectionActivity extends BaseActivity {
    private boolean isGoneDuration;
    private String mMinDuration;
    private String mMaxDuration;
    private Serializable mListDuration;
    private Serializable mAirTicketInfo;
    private boolean isDepart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_flight_filter_selection_activity);
        isGoneDuration = getIntent().getBooleanExtra("goneDuration", false);
        mMinDuration = getIntent().getStringExtra("minDuration");
        mMaxDuration = getIntent().getStringExtra("maxDuration");
        mListDuration = getIntent().getSerializableExtra("listDuration");
        mAirTicketInfo = getIntent().getSerializableExtra("airTicketInfo");
        isDepart = getIntent().getBooleanExtra("isDepart", true);
    }
}
