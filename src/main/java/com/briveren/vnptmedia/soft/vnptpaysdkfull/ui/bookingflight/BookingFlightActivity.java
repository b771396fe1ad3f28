package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Host of the flight booking: its steps (search form, results, details, checkout) replace each
 * other in R.id.fragment, starting with the search form.
 */
public class BookingFlightActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Đặt vé máy bay");
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new BookingFlightBuyTicketFragment()).commitAllowingStateLoss();
        }
    }
}
