/*
 * Turns each entry of the AirportsCode map, which runs from code to name, into a
 * SearchFlightDestination and shows them all in a single "Việt Nam" section. Each change in the
 * search box runs the adapter's filter. A tap returns the item at that position together with the
 * type the screen was opened with, so a single result handler can tell departure from destination.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightSearchDestinationAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.AirportsCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Search of an airport; type "FROM" picks the departure, "TO" the destination. The chosen airport
 * goes back as "destinationObject" with the type.
 */
public class BookingFlightSearchDestinationActivity extends BaseActivity {
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_flight_search_destination_activity);
        mType = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tvTitle)).setText("TO".equals(mType) ? "Chọn điểm đến" : "Chọn điểm đi");
        List<SearchFlightDestination> airports = new ArrayList<>();
        for (Map.Entry<String, String> airport : AirportsCode.getAirports().entrySet()) {
            // The name comes first and the code second, the reverse of the map's key and value.
            airports.add(new SearchFlightDestination(airport.getValue(), airport.getKey()));
        }
        final BookingFlightSearchDestinationAdapter adapter = new BookingFlightSearchDestinationAdapter(
                Collections.singletonList(new Pair<String, List<SearchFlightDestination>>("Việt Nam", airports)), this);
        ListView list = findViewById(R.id.listView);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // The item is looked up through the adapter rather than in the airports list.
            data.putExtra("destinationObject", adapter.getItem(position));
            data.putExtra("type", mType);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs on every keystroke.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
