/*
 * Builds the check-box groups at runtime in a single container from two sources: the four fixed
 * time slots, and the airlines and ticket classes found in the tickets passed in. Each box carries
 * its value as a tag. Apply gathers the tagged values of the ticked boxes, wraps the airlines and
 * classes in BookingFlightFilterObject, and returns everything with RESULT_OK.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.AirTicketInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Filter of a flight list (airline, ticket class, departure and arrival hours, duration). Gets
 * the tickets of the leg (airTicketInfo, isDepart) and the duration bounds, or goneDuration when
 * there is no duration to choose. It answers the slots ("1".."4", the four 6-hour parts of the
 * day), airlines and classes ticked; a group with nothing ticked is "select all". No duration is
 * offered, so duration answers "".
 */
public class BookingFlightFilterSelectionActivity extends BaseActivity {
    /**
     * Slot n in the result is index n-1 of this array, so "2" means 06:00 - 12:00.
     */
    private static final String[] SLOTS = {"00:00 - 06:00", "06:00 - 12:00", "12:00 - 18:00", "18:00 - 24:00"};
    private boolean isGoneDuration;
    private String mMinDuration;
    private String mMaxDuration;
    private Serializable mListDuration;
    private Serializable mAirTicketInfo;
    private boolean isDepart;
    private LinearLayout mContainer;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_flight_filter_selection_activity);
        isGoneDuration = getIntent().getBooleanExtra("goneDuration", false);
        mMinDuration = getIntent().getStringExtra("minDuration");
        mMaxDuration = getIntent().getStringExtra("maxDuration");
        mListDuration = getIntent().getSerializableExtra("listDuration");
        mAirTicketInfo = getIntent().getSerializableExtra("airTicketInfo");
        // Defaults to the departure leg when the extra is missing.
        isDepart = getIntent().getBooleanExtra("isDepart", true);
        mContainer = findViewById(R.id.filterContainer);
        // LinkedHashMap keeps the order in which keys are first seen and drops repeats. For
        // example, three tickets from airlines A, B and A give two boxes, A first and then B.
        Map<String, String> departs = new LinkedHashMap<>(), arrivals = new LinkedHashMap<>(), airlines = new LinkedHashMap<>(), classes = new LinkedHashMap<>();
        for (int i = 0; i < SLOTS.length; i++) {
            departs.put(String.valueOf(i + 1), SLOTS[i]);
            arrivals.put(String.valueOf(i + 1), SLOTS[i]);
        }
        for (AirTicketInfo ticket : (List<AirTicketInfo>) mAirTicketInfo) {
            airlines.put(ticket.getAirCode(), ticket.getAirCode());
            // The ticket class is read from the first segment of the outbound leg when isDepart is
            // true, and from the first segment of the inbound leg otherwise.
            String ticketClass = (isDepart ? ticket.getOutboundObject().getSegments() : ticket.getInboundObject().getSegments()).get(0).getTicketClass();
            classes.put(ticketClass, ticketClass);
        }
        // Each call appends to mContainer, so the order of these calls sets the order of the
        // groups on screen.
        final List<CheckBox> departBoxes = group("Giờ đi", departs), arrivalBoxes = group("Giờ đến", arrivals),
                airlineBoxes = group("Hãng bay", airlines), classBoxes = group("Hạng vé", classes);
        findViewById(R.id.btnApply).setOnClickListener(v -> {
            Intent data = new Intent();
            ArrayList<String> depart = ticked(departBoxes), arrival = ticked(arrivalBoxes);
            ArrayList<BookingFlightFilterObject> airline = new ArrayList<>(), ticket = new ArrayList<>();
            for (String value : ticked(airlineBoxes)) {
                airline.add(new BookingFlightFilterObject(value));
            }
            for (String value : ticked(classBoxes)) {
                ticket.add(new BookingFlightFilterObject(value));
            }
            // An empty list of ticked boxes sets the SelectAll flag and is also sent as the
            // selection, so the caller receives true together with an empty list.
            data.putExtra("isDepartSelectAll", depart.isEmpty()).putStringArrayListExtra("departSelected", depart);
            data.putExtra("isArrivalSelectAll", arrival.isEmpty()).putStringArrayListExtra("arrivalSelected", arrival);
            data.putExtra("isAirlineSelectAll", airline.isEmpty()).putExtra("airlineSelected", airline);
            data.putExtra("isTicketSelectAll", ticket.isEmpty()).putExtra("ticketSelected", ticket);
            data.putExtra("duration", "");
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /** A titled group of check boxes, one per entry (value → label); the value is the box's tag. */
    private List<CheckBox> group(String title, Map<String, String> entries) {
        TextView header = new TextView(this);
        header.setText(title);
        mContainer.addView(header);
        List<CheckBox> boxes = new ArrayList<>();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            CheckBox box = new CheckBox(this);
            box.setText(entry.getValue());
            box.setTag(entry.getKey());
            mContainer.addView(box);
            boxes.add(box);
        }
        return boxes;
    }

    private static ArrayList<String> ticked(List<CheckBox> boxes) {
        ArrayList<String> values = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                // group sets each tag from a map key, and every key is a String, so this cast
                // holds.
                values.add((String) box.getTag());
            }
        }
        return values;
    }
}
