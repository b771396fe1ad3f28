/*
 * Reads the chosen legs from the arguments and uses only the first segment of each. From them it
 * builds three things: the text shown, the total price and the order detail. The inbound leg is
 * optional; when it is absent, everything covers the outbound leg alone. The Next button checks
 * the passenger fields, then passes the values computed in onCreateView to the checkout fragment,
 * which is pushed onto the back stack.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SegmentsObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.AirportsCode;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Details of the chosen outbound and inbound flights before booking, with the passenger's name
 * and phone; the price of both legs goes to the checkout (paymentType FLYNOW), the order naming
 * the flights, the day and the passenger.
 */
public class BookingFlightDetailTransitFragment extends Fragment {
    private OutboundObject mOutboundObject;
    private InboundObject mInboundObject;
    private String departTime;
    private String returnTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_flight_detail_transit_fragment, container, false);
        mOutboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
        // Null on a one-way trip, because the departure step does not put this key.
        mInboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
        departTime = getArguments().getString("departTime");
        returnTime = getArguments().getString("returnTime");
        SegmentsObject out = mOutboundObject.getSegments().get(0);
        String flights = out.getFlightNo();
        String content = leg(out, departTime);
        // The departure step copies the ticket's fee-free price onto the outbound object, which is
        // why the price is read from it here.
        long sumAmount = mOutboundObject.getPriceNotFee();
        if (mInboundObject != null) {
            SegmentsObject in = mInboundObject.getSegments().get(0);
            flights += "," + in.getFlightNo();
            content += "\n" + leg(in, returnTime);
            sumAmount += mInboundObject.getPriceNotFee();
        }
        // Example: flights VN213 and VN214 with departure day d give "VN213,VN214/d". The
        // passenger name is appended on Next, so customerId reads "VN213,VN214/d/NAME". Only the
        // departure day appears, even on a round trip.
        final String detail = flights + "/" + departTime;
        // putInt takes an int, so the sum is stored as one. With the "#,###" pattern, 1250000 is
        // shown as "1,250,000đ".
        final int amount = (int) sumAmount;
        ((TextView) view.findViewById(R.id.tvContent)).setText(content);
        ((TextView) view.findViewById(R.id.tvSumAmount)).setText("Tổng tiền: " + new DecimalFormat("#,###").format(amount) + "đ");
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            String name = ((EditText) view.findViewById(R.id.edtName)).getText().toString().trim();
            String phone = ((EditText) view.findViewById(R.id.edtPhone)).getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                new AwesomeErrorDialog(getActivity()).setTitle("Thông Báo")
                        .setMessage("Vui lòng nhập họ tên và số điện thoại hành khách!")
                        .setButtonText(getString(R.string.dialog_ok_button)).setErrorButtonClick(() -> {
                        }).show();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("paymentType", "FLYNOW");
            bundle.putString("serviceType", "FLYNOW");
            // The airline of the outbound leg goes into provinceId, on a round trip as well.
            bundle.putString("provinceId", out.getAirline());
            bundle.putString("customerId", detail + "/" + name);
            bundle.putString("receivePhone", phone);
            bundle.putInt("sumAmount", amount);
            Fragment fragment = new PaymentMethodFragmentSelection();
            fragment.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                    .replace(R.id.fragment, fragment).commitAllowingStateLoss();
        });
        return view;
    }

    /** "VN213 Hà Nội - Hồ Chí Minh 06:00 2026-12-17". */
    private static String leg(SegmentsObject segment, String day) {
        // The hour is the part of departureTime between the 'T' and the last ':', so
        // "...T06:05:00" gives "06:05". If the string has no 'T', indexOf returns -1 and the cut
        // starts at index 0. Airport names are looked up in AirportsCode by city code.
        return segment.getFlightNo() + " " + AirportsCode.getAirports().get(segment.getDeparture().getCityCode()) + " - "
                + AirportsCode.getAirports().get(segment.getArrive().getCityCode()) + " "
                + segment.getDepartureTime().substring(segment.getDepartureTime().indexOf('T') + 1, segment.getDepartureTime().lastIndexOf(':'))
                + " " + day;
    }
}
