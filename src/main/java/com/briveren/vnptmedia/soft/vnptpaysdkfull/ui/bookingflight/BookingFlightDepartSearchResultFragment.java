package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * List of departing flights found by the search, with the search request, the dates and the
 * passenger counts it was made with.
 */
public class BookingFlightDepartSearchResultFragment extends Fragment {
    private Serializable mListDataSearchFlight;
    private Serializable mSearchFlyRequest;
    private String departTime;
    private String returnTime;
    private boolean isAround;
    private int countAdult;
    private int countChildren;
    private int countWasBorn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_flight_depart_search_result_fragment, container, false);
        if (getArguments() != null) {
            mListDataSearchFlight = getArguments().getSerializable("listDataSearchFlight");
            mSearchFlyRequest = getArguments().getSerializable("searchFlyRequest");
            departTime = getArguments().getString("departTime");
            returnTime = getArguments().getString("returnTime");
            isAround = getArguments().getBoolean("isAround");
            countAdult = getArguments().getInt("countAdult");
            countChildren = getArguments().getInt("countChildren");
            countWasBorn = getArguments().getInt("countWasBorn");
            ((TextView) view.findViewById(R.id.tvContent)).setText("Ngày đi: " + departTime
                    + (isAround ? "\nNgày về: " + returnTime : "")
                    + "\n" + countAdult + " người lớn, " + countChildren + " trẻ em, " + countWasBorn + " em bé");
        }
        return view;
    }
}
