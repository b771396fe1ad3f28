/*
 * Builds one button per seat in a grid, greying sold seats, and keeps the chosen seats in mChosen.
 * Each tap updates that button's colour and the summary line of seats and total. Next checks that
 * a seat is chosen and that the passenger's name and phone are filled, then packs the trip into a
 * bundle and replaces the screen with PaymentMethodFragmentSelection on the back stack. Only the
 * route's first departure time is used, for the header, the fare and the trip code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Data;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.DepartureTime;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Seat map of the chosen bus trip. Receives the search request, the chosen route (datum), the
 * seat map data and the header texts (fromPlace, toPlace, dateRoute). A free seat toggles on a
 * tap, a sold one is refused; with the passenger's name and phone the seats go to the checkout
 * (paymentType BUS) at the departure's fare each.
 */
public class BookingBusGetSeatMapFragment extends Fragment {
    /**
     * Held by the fragment rather than the view, so when the view is rebuilt on return from the
     * checkout, the seats keep their chosen colour and the summary is restored below.
     */
    private final List<String> mChosen = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_bus_get_seat_map_fragment, container, false);
        final Datum datum = (Datum) getArguments().getSerializable("datum");
        final Data data = (Data) getArguments().getSerializable("data");
        final DepartureTime departure = datum.getRoute().getDepartureTimes().get(0);
        final TextView sum = view.findViewById(R.id.tvSumAmount);
        ((TextView) view.findViewById(R.id.tvContent)).setText(datum.getCompany().getName() + " " + departure.getDepartureTime() + "\n"
                + getArguments().getString("fromPlace") + " - " + getArguments().getString("toPlace") + "\n" + getArguments().getString("dateRoute")
                + "\n" + getResources().getString(R.string.bus_total_seat_available, data.getTotalAvailableSeats()));
        GridLayout seats = view.findViewById(R.id.seatContainer);
        for (final String seat : data.getSeats()) {
            final Button button = new Button(getActivity());
            button.setText(seat);
            // Sold seats are light grey, chosen ones cyan and the rest white; the sold check comes
            // first, so a sold seat never shows as chosen.
            button.setBackgroundColor(data.getTakenSeats().contains(seat) ? Color.LTGRAY
                    : mChosen.contains(seat) ? Color.parseColor("#00BCD4") : Color.WHITE);
            button.setOnClickListener(v -> {
                if (data.getTakenSeats().contains(seat)) {
                    alert("Ghế " + seat + " đã có người đặt. Vui lòng chọn ghế khác.");
                    return;
                }
                // remove returns false when the seat was not chosen, so one call deselects a
                // chosen seat and, failing that, the add selects it.
                if (!mChosen.remove(seat)) {
                    mChosen.add(seat);
                }
                button.setBackgroundColor(mChosen.contains(seat) ? Color.parseColor("#00BCD4") : Color.WHITE);
                // The total is the fare times the number of chosen seats: a fare of 150000 with
                // two seats gives 300000, printed with the thousands grouped, as 300,000đ where
                // the locale groups with commas.
                sum.setText("Ghế " + TextUtils.join(",", mChosen) + " - Tổng tiền: "
                        + new DecimalFormat("#,###").format(departure.getFare().getOriginal() * mChosen.size()) + "đ");
            });
            seats.addView(button);
        }
        if (!mChosen.isEmpty()) {
            sum.setText("Ghế " + TextUtils.join(",", mChosen) + " - Tổng tiền: "
                    + new DecimalFormat("#,###").format(departure.getFare().getOriginal() * mChosen.size()) + "đ");
        }
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            String name = ((EditText) view.findViewById(R.id.edtName)).getText().toString().trim();
            String phone = ((EditText) view.findViewById(R.id.edtPhone)).getText().toString().trim();
            // The checks run in order, so with no seat chosen only that message shows, even if the
            // name is empty too.
            if (mChosen.isEmpty()) {
                alert("Vui lòng chọn ghế!");
            } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                alert("Vui lòng nhập họ tên và số điện thoại hành khách!");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("paymentType", "BUS");
                bundle.putString("serviceType", "BUS");
                bundle.putString("provinceId", datum.getCompany().getName());
                // customerId joins the trip code, the comma-separated seats and the name with
                // slashes; for example, seats A1 and A2 give code/A1,A2/name.
                bundle.putString("customerId", departure.getTripCode() + "/" + TextUtils.join(",", mChosen) + "/" + name);
                bundle.putString("receivePhone", phone);
                // The same total as the summary line, cast to int for the checkout.
                bundle.putInt("sumAmount", (int) (departure.getFare().getOriginal() * mChosen.size()));
                Fragment fragment = new PaymentMethodFragmentSelection();
                fragment.setArguments(bundle);
                // Added to the back stack, so Back returns to this seat map with the chosen seats
                // kept.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });
        return view;
    }

    private void alert(String message) {
        new AwesomeErrorDialog(getActivity()).setTitle("Thông Báo").setMessage(message)
                .setButtonText(getString(R.string.dialog_ok_button)).setErrorButtonClick(() -> {
                }).show();
    }
}
