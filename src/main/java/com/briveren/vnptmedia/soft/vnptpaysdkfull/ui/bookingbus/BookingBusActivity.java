/*
 * Runs in two modes chosen by the intent. With the search request extra, it hides the form and
 * hosts the routes list. Without it, it shows the form, checks the inputs and starts a new
 * instance of itself that carries the request and the header texts, so the form stays below the
 * results on the back stack.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Bus ticket booking. Without a search request it is the search form (from, to, day dd/MM/yyyy);
 * a search starts it again with the request ("carBookingSearchRouteRequest", which the routes
 * list reads from the activity's extras), hosting the routes list and the later steps in
 * R.id.fragment.
 */
public class BookingBusActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_bus_activity);
        if (getIntent().hasExtra("carBookingSearchRouteRequest")) {
            findViewById(R.id.searchForm).setVisibility(View.GONE);
            // Adding the fragment only when none is there avoids a second routes list after the
            // activity is recreated, when the fragment manager has already restored it.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
                BookingBusSearchRouteFragment fragment = new BookingBusSearchRouteFragment();
                fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
            return;
        }
        final EditText date = findViewById(R.id.edtDate);
        final SimpleDateFormat shown = new SimpleDateFormat("dd/MM/yyyy");
        // The day starts as today, in the same pattern the parser below expects.
        date.setText(shown.format(new Date()));
        findViewById(R.id.btnSearch).setOnClickListener(v -> {
            String from = ((EditText) findViewById(R.id.edtFrom)).getText().toString().trim();
            String to = ((EditText) findViewById(R.id.edtTo)).getText().toString().trim();
            Date day;
            try {
                day = shown.parse(date.getText().toString().trim());
            } catch (ParseException e) {
                day = null;
            }
            // An empty place or a day that does not parse shows a single message and starts
            // nothing.
            if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to) || day == null) {
                new AwesomeErrorDialog(this).setTitle("Thông Báo").setMessage("Vui lòng nhập điểm đi, điểm đến và ngày đi!")
                        .setButtonText(getString(R.string.dialog_ok_button)).setErrorButtonClick(() -> {
                        }).show();
                return;
            }
            Intent intent = new Intent(this, BookingBusActivity.class);
            // The request carries the day as yyyy-MM-dd, while the header extras keep the
            // dd/MM/yyyy form shown to the user.
            intent.putExtra("carBookingSearchRouteRequest", (java.io.Serializable) new CarBookingSearchRouteRequest("search_route",
                    "1.0.6", "2380", "39", from, to, new SimpleDateFormat("yyyy-MM-dd").format(day), ""));
            intent.putExtra("fromPlace", from);
            intent.putExtra("toPlace", to);
            // dateRoute is formatted again from the parsed day, so a day typed without leading
            // zeros is shown padded.
            intent.putExtra("dateRoute", shown.format(day));
            startActivity(intent);
        });
    }
}
