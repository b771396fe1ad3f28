/*
 * Runs the whole booking on one screen. A search fills mResult with one row per train; tapping a
 * train replaces those rows with its wagons; tapping a wagon loads its seat map into flWagon. Each
 * step stores its JSON in mSearch, mTrain or mWagon, and next reads all three later, so a booking
 * needs a search, then a train, then a wagon, in that order. Server calls go through post, which
 * passes on the data object only when errorCode is "00". row and post route exceptions from these
 * steps to the same error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view.*;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Train tickets from the wallet (VIMO): the trains of a route and day, their wagons, the wagon's seat map
 * (the wagon view of its layout number), the passenger, then the checkout.
 */
public class BookingTrainActivity extends BaseActivity {
    /** The seat-map view of each wagon layout number (no views for layouts 0, 8, 10 and 20). */
    private static final Class<?>[] WAGONS = {null, WagonOneView.class, WagonTwoView.class, WagonThreeView.class,
            WagonFourView.class, WagonFiveView.class, WagonSixView.class, WagonSevenView.class, null, WagonNineView.class,
            null, WagonEleventView.class, WagonTwelveView.class, WagonThirdTeenView.class, WagonFourTeenView.class,
            WagonFifteenView.class, WagonSixteenView.class, WagonSevenTeenView.class, WagonEightTeenView.class,
            WagonNineTeenView.class, null, WagonTweentyOneView.class, WagonTwentyTwoView.class,
            WagonTweentyThreeView.class, WagonTweentyFourView.class, WagonTweentyFiveView.class,
            WagonTwentySixView.class, WagonTweentySevenView.class, WagonTwentyEightView.class,
            WagonTweentyNineView.class};
    /**
     * Holds the rows of trains or of wagons; each new listing clears it first.
     */
    private LinearLayout mResult;
    private JSONObject mSearch;
    private JSONObject mTrain;
    private JSONObject mWagon;
    /**
     * Seats of the wagon on display, replaced as a whole by each seat-map answer.
     */
    private List<Seat> mSeats = new ArrayList<>();
    /**
     * Tickets of the chosen seats. This is the list passed to the wagon view with setSelectList.
     */
    private final ArrayList<VimoTicket> mTickets = new ArrayList<>();
    /**
     * Chosen seat numbers in tap order; they are shown in tvAmount and sent in the booking.
     */
    private final List<Integer> mSeatNos = new ArrayList<>();
    /**
     * Sum of the prices of the chosen seats, kept in step with mSeatNos.
     */
    private long mAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_train_activity);
        mResult = findViewById(R.id.llResult);
        findViewById(R.id.btnSearch).setOnClickListener(v -> search());
        findViewById(R.id.continue_button).setOnClickListener(v -> next());
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void search() {
        mResult.removeAllViews();
        clearSeats();
        try {
            // put declares the checked JSONException, hence the try.
            mSearch = new JSONObject().put("from", text(R.id.edtFrom)).put("to", text(R.id.edtTo)).put("departDate", text(R.id.edtDate));
        } catch (Exception e) {
            return;
        }
        // optString returns "" for a missing key, so any one empty field blocks the call.
        if (mSearch.optString("from").isEmpty() || mSearch.optString("to").isEmpty() || mSearch.optString("departDate").isEmpty()) {
            alert("Vui lòng nhập ga đi, ga đến và ngày đi.");
            return;
        }
        post("train/searchTrain", mSearch, data -> {
            JSONArray trains = data.getJSONArray("listTrain");
            for (int i = 0; i < trains.length(); i++) {
                JSONObject train = trains.getJSONObject(i);
                // train is a new final variable on each pass of the loop, so each row's lambda
                // keeps its own train.
                row(train.getString("trainNo") + "  " + train.getString("departureTime") + " - " + train.getString("arrivalTime"),
                        () -> showWagons(train));
            }
        }, "from", "to", "departDate");
    }

    private void showWagons(JSONObject train) throws Exception {
        mTrain = train;
        mResult.removeAllViews();
        // Seats chosen in the previous train's wagon are dropped, so they cannot be booked
        // together with this train.
        clearSeats();
        JSONArray wagons = train.getJSONArray("wagons");
        for (int i = 0; i < wagons.length(); i++) {
            JSONObject wagon = wagons.getJSONObject(i);
            row("Toa " + wagon.getInt("wagonNo") + ": " + wagon.getString("wagonName"), () -> showSeats(wagon));
        }
    }

    /** The wagon's seats in the view of its layout; a tapped free seat is chosen or given up. */
    private void showSeats(JSONObject wagon) throws Exception {
        mWagon = wagon;
        // The day comes from the search, so showSeats relies on search having run first.
        JSONObject body = new JSONObject().put("trainId", mTrain.getString("trainId")).put("wagonNo", wagon.getString("wagonNo"))
                .put("departDate", mSearch.getString("departDate"));
        post("train/getSeatMap", body, data -> {
            mSeats = new Gson().fromJson(data.getJSONArray("listSeat").toString(), new TypeToken<List<Seat>>() {
            }.getType());
            // Reset before the view is built, so each newly loaded wagon starts with no seats
            // chosen and a zero sum.
            mTickets.clear();
            mSeatNos.clear();
            mAmount = 0;
            // The layout number indexes WAGONS, whose valid indexes run from 0 to 29. A null entry
            // or a number past 29 throws, and post then shows its default message. Each view class
            // is created through its constructor that takes a Context.
            WagonView view = (WagonView) WAGONS[wagon.getInt("layout")].getConstructor(Context.class).newInstance(this);
            view.setSelectList(mTickets);
            view.updateData(mSeats, (seatNo, selected, seatView) -> {
                // Every seat with the tapped number is handled. Its ticket is first taken out of
                // mTickets and added back only when chosen is false, so a seat's ticket is not
                // added on top of one that is already listed.
                for (Seat seat : mSeats) {
                    if (seat.getChoSo() == seatNo) {
                        boolean chosen = mSeatNos.remove(seatNo);
                        for (VimoTicket ticket : new ArrayList<>(mTickets)) {
                            if (ticket.getTicketId() == seat.getTicketId()) {
                                mTickets.remove(ticket);
                            }
                        }
                        if (!chosen) {
                            mSeatNos.add(seatNo);
                            mTickets.add(new VimoTicket(seat.getTicketId()));
                        }
                        // Example: two seats at 350,000 each give 700,000; tapping one of them
                        // again takes 350,000 off, leaving 350,000.
                        mAmount += chosen ? -seat.getGiaVe() : seat.getGiaVe();
                    }
                }
                ((TextView) findViewById(R.id.tvAmount)).setText("Chỗ " + TextUtils.join(", ", mSeatNos) + ": "
                        + new DecimalFormat("###,###").format(mAmount) + "đ");
            });
            FrameLayout frame = findViewById(R.id.flWagon);
            // Removes any wagon view shown earlier.
            frame.removeAllViews();
            frame.addView(view);
        }, "trainId", "wagonNo", "departDate");
    }

    /** A new search or another train gives up the wagon shown and its chosen seats. */
    private void clearSeats() {
        ((FrameLayout) findViewById(R.id.flWagon)).removeAllViews();
        mTickets.clear();
        mSeatNos.clear();
        mAmount = 0;
        ((TextView) findViewById(R.id.tvAmount)).setText("");
    }

    /** Continue: from the chosen seats to the passenger, from the passenger to the checkout. */
    private void next() {
        View passenger = findViewById(R.id.llPassenger);
        // The checks run in order: seats first; then the first press with seats chosen reveals the
        // passenger form; only a later press checks the fields and goes to the checkout.
        if (mTickets.isEmpty()) {
            alert("Vui lòng chọn chỗ.");
        } else if (passenger.getVisibility() != View.VISIBLE) {
            passenger.setVisibility(View.VISIBLE);
        } else if (text(R.id.edtName).isEmpty() || text(R.id.edtIdNumber).isEmpty()) {
            alert("Vui lòng nhập họ tên và số CMND/CCCD của hành khách.");
        } else {
            try {
                // Built on a copy of mSearch parsed from its text, so the puts and the removal
                // leave mSearch unchanged for later seat-map calls.
                JSONObject booking = new JSONObject(mSearch.toString()).put("trainNo", mTrain.getString("trainNo"))
                        .put("wagonNo", mWagon.getInt("wagonNo")).put("seats", new JSONArray(mSeatNos))
                        .put("passenger", text(R.id.edtName)).put("idNumber", text(R.id.edtIdNumber));
                // Keeps any "secureCode" key out of the booking data passed on.
                booking.remove("secureCode");
                Intent intent = new Intent(this, PaymentMethodSelectionActivity.class);
                intent.putExtra("paymentType", "VIMO");
                intent.putExtra("serviceType", "VIMO");
                intent.putExtra("provinceId", "VIMO");
                // The result is a readable line such as "SE1 toa 3 chỗ 12,13", while
                // dataSeachTrain carries the full booking JSON.
                intent.putExtra("customerId", mTrain.getString("trainNo") + " toa " + mWagon.getInt("wagonNo") + " chỗ "
                        + TextUtils.join(",", mSeatNos));
                intent.putExtra("sumAmount", (int) mAmount);
                intent.putExtra("dataSeachTrain", booking.toString());
                startActivity(intent);
            } catch (Exception e) {
                alert(e.getMessage());
            }
        }
    }

    private void row(String text, Step onClick) {
        TextView row = new TextView(this);
        row.setText(text);
        // Padding values are in pixels, not dp.
        row.setPadding(32, 24, 32, 24);
        row.setOnClickListener(v -> {
            // Step lets the click run code that throws, such as a lookup of a missing JSON key;
            // the exception's message is then shown in a dialog.
            try {
                onClick.run();
            } catch (Exception e) {
                alert(e.getMessage());
            }
        });
        mResult.addView(row);
    }

    /**
     * Step and Answer allow lambdas to call JSON getters, which throw checked exceptions, without
     * wrapping each call in a try.
     */
    private interface Step {
        void run() throws Exception;
    }

    private interface Answer {
        void accept(JSONObject data) throws Exception;
    }

    /** Posts the signed body; the data of an errorCode "00" answer goes to onData, else the server's text is shown. */
    private void post(String path, JSONObject body, Answer onData, String... signed) {
        // The signed names are passed to Common.post unchanged; each caller names the keys it put
        // into the body.
        Common.post(new Url(path), body, response -> {
            String message = "Không tải được dữ liệu, vui lòng thử lại.";
            try {
                if ("00".equals(response.optString("errorCode"))) {
                    // An exception thrown by onData also lands in the catch below, so a failure
                    // while handling the data shows the default message rather than the
                    // exception's text.
                    onData.accept(response.getJSONObject("data"));
                    return;
                }
                // Reached only when errorCode is not "00". It falls back to the default message
                // when errorDescription is missing.
                message = response.optString("errorDescription", message);
            } catch (Exception e) {
                // no answer or an unreadable one: the message above
            }
            alert(message);
        }, signed);
    }

    private void alert(String message) {
        new AwesomeErrorDialog(this).setTitle("Thông Báo").setMessage(message)
                .setButtonText(getString(R.string.dialog_ok_button))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                }).show();
    }
}
