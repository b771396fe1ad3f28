package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Seat map of the chosen bus trip. Receives the search request, the chosen route (datum), the
 * seat map data and the header texts (fromPlace, toPlace, dateRoute).
 */
public class BookingBusGetSeatMapFragment extends Fragment {
    private Parcelable mSearchRouteRequest;
    private Serializable mDatum;
    private Serializable mData;
    private String mDateRoute;
    private String mFromPlace;
    private String mToPlace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_bus_get_seat_map_fragment, container, false);
        if (getArguments() != null) {
            mSearchRouteRequest = getArguments().getParcelable("carBookingSearchRouteRequest");
            mDatum = getArguments().getSerializable("datum");
            mData = getArguments().getSerializable("data");
            mDateRoute = getArguments().getString("dateRoute");
            mFromPlace = getArguments().getString("fromPlace");
            mToPlace = getArguments().getString("toPlace");
            ((TextView) view.findViewById(R.id.tvContent)).setText(mFromPlace + " - " + mToPlace + "\n" + mDateRoute);
        }
        return view;
    }
}
