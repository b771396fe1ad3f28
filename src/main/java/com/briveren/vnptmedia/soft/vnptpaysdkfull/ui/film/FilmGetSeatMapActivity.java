/*
 * Reads the film, session, amount and ticket count from the intent, asks the gateway for the
 * session's seats and draws them as rows of tappable labels. chooseSeat keeps mSelected, which
 * never holds more codes than the ticket count. continue_button goes on only when exactly that
 * many seats are chosen, then asks FilmAddInfoActivity for the contact. Its result arrives in
 * onActivityResult, which stores the contact and calls createOrder; the order's invoice number and
 * price then go to PaymentMethodSelectionActivity. Requests go through FilmActivity.call, so any
 * answer other than "101" shows its error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.BookingDataInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CinemaInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ContactInfoFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetSeatDataRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatOrderInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Seat map of a film session, opened from ChooseTicketActivity once the tickets were added
 * (addTicketFilmResponse) with the film, cinema item, session and ticket counts. The user picks as many free
 * seats as the tickets count, gives the contact of the tickets (FilmAddInfoActivity), and the order is created
 * and handed to the checkout.
 */
public class FilmGetSeatMapActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the contact form's answer.
     */
    private static final int REQUEST_CONTACT = 1;
    private long mTotalAmount;
    private int mTotalTicket;
    private Film mFilm;
    private SessionResult mSessionResult;
    private ContactInfoFilm mContactInfoFilm;
    /**
     * Codes of the chosen seats in pick order, which is also the order sent in the order request.
     */
    private final List<String> mSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.film_get_seat_map_activity);
        mTotalAmount = getIntent().getLongExtra("totalAmount", 0);
        // A missing extra gives 0; with 0 tickets every free-seat tap reports the selection as
        // full, and continue accepts the empty selection.
        mTotalTicket = getIntent().getIntExtra("totalTicket", 0);
        mFilm = (Film) getIntent().getSerializableExtra("mFilm");
        mSessionResult = (SessionResult) getIntent().getSerializableExtra("sessionResult");
        ((TextView) findViewById(R.id.tvContent)).setText(mFilm.getFilmName() + "\n" + mSessionResult.getSessionTime()
                + "\nSố vé: " + getIntent().getStringExtra("numTicket"));
        ((TextView) findViewById(R.id.tvAmount)).setText(new DecimalFormat("###,###").format(mTotalAmount) + "đ");
        findViewById(R.id.continue_button).setOnClickListener(v -> {
            if (mSelected.size() != mTotalTicket) {
                alert("Vui lòng chọn đủ " + mTotalTicket + " ghế.");
                return;
            }
            Intent intent = new Intent(this, FilmAddInfoActivity.class);
            // Passes the last contact received, which is null on the first visit.
            intent.putExtra("contactInfoFilm", mContactInfoFilm);
            startActivityForResult(intent, REQUEST_CONTACT);
        });
        FilmActivity.call(this, () -> FilmServiceCommon.getSeatData(new GetSeatDataRequest("get_seat_data", "1.0.6", "2380", "42",
                String.valueOf(mSessionResult.getSessionId()), "")), data -> {
            JSONArray seats = data.getJSONObject("getSeatDataResponse").getJSONArray("result");
            Map<String, LinearLayout> rows = new LinkedHashMap<>();
            for (int i = 0; i < seats.length(); i++) {
                JSONObject seat = seats.getJSONObject(i);
                String code = seat.getString("code");
                // The row key is the code with its digits removed, so "A12" and "A3" share row
                // "A". Each new key adds a LinearLayout under seatLayout, in the order the seats
                // arrive.
                String row = code.replaceAll("[0-9]", "");
                if (!rows.containsKey(row)) {
                    rows.put(row, new LinearLayout(this));
                    ((LinearLayout) findViewById(R.id.seatLayout)).addView(rows.get(row));
                }
                TextView tv = new TextView(this);
                tv.setText(code);
                tv.setPadding(16, 16, 16, 16);
                // Any status other than 0 is treated as taken and drawn grey; the value is fixed
                // when the map is drawn.
                boolean taken = seat.getInt("status") != 0;
                tv.setBackgroundColor(taken ? Color.LTGRAY : Color.WHITE);
                tv.setOnClickListener(v -> chooseSeat(tv, taken));
                rows.get(row).addView(tv);
            }
        });
    }

    /**
     * Checks in order: taken seat, already chosen (deselect), selection full, otherwise add. Each
     * tap ends by rewriting tvSeats from mSelected.
     */
    private void chooseSeat(TextView seat, boolean taken) {
        String code = seat.getText().toString();
        if (taken) {
            alert("Ghế " + code + " đã có người đặt, vui lòng chọn ghế khác.");
        } else if (mSelected.remove(code)) {
            seat.setBackgroundColor(Color.WHITE);
        } else if (mSelected.size() == mTotalTicket) {
            alert("Bạn đã chọn đủ " + mTotalTicket + " ghế.");
        } else {
            mSelected.add(code);
            seat.setBackgroundColor(Color.GREEN);
        }
        ((TextView) findViewById(R.id.tvSeats)).setText("Ghế đã chọn: " + TextUtils.join(", ", mSelected));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data creates the order; cancelling the form keeps the chosen seats
        // for another try.
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null) {
            mContactInfoFilm = (ContactInfoFilm) data.getSerializableExtra("contactInfoFilm");
            createOrder();
        }
    }

    /** The order of the chosen seats for the contact; its invoice and price go to the checkout. */
    private void createOrder() {
        List<SeatOrderInput> seats = new ArrayList<>();
        for (String code : mSelected) {
            // One SeatOrderInput per chosen code, in pick order.
            seats.add(new SeatOrderInput(code));
        }
        CinemaInfo cinema = mSessionResult.getCinemaInfo();
        CreateOrderFilmRequest request = new CreateOrderFilmRequest("create_order", "1.0.6", "2380", "42",
                new CreateOrderFilmInput(mFilm.getFilmName(), mSessionResult.getSessionTime(), cinema.getCinemaName(),
                        cinema.getCinemaAddress(), mContactInfoFilm.getName(), mContactInfoFilm.getPhoneNumber(),
                        mContactInfoFilm.getEmail(), new BookingDataInput(seats)), "");
        FilmActivity.call(this, () -> FilmServiceCommon.createOrder(request), data -> {
            JSONObject order = data.getJSONObject("createOrderResponse").getJSONObject("result");
            Intent intent = new Intent(this, PaymentMethodSelectionActivity.class);
            intent.putExtra("paymentType", "FILM");
            intent.putExtra("serviceType", "FILM");
            intent.putExtra("provinceId", "FILM");
            intent.putExtra("customerId", order.getString("invoice_no"));
            // The checkout amount is the server's price_after from the order, not the mTotalAmount
            // shown on this screen.
            intent.putExtra("sumAmount", order.getInt("price_after"));
            intent.putExtra("createOrderFilmRequest", request);
            startActivity(intent);
        });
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
