package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Search of an airport; type "FROM" picks the departure, "TO" the destination. */
public class BookingFlightSearchDestinationActivity extends BaseActivity {
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_flight_search_destination_activity);
        mType = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tvTitle)).setText("TO".equals(mType) ? "Chọn điểm đến" : "Chọn điểm đi");
    }
}
