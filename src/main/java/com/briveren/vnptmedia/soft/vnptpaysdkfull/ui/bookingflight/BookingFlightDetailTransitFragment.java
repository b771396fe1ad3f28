package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Details of the chosen outbound and inbound flights before booking. */
public class BookingFlightDetailTransitFragment extends Fragment {
    private Serializable mOutboundObject;
    private Serializable mInboundObject;
    private Serializable mSearchFlyRequest;
    private String departTime;
    private String returnTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_flight_detail_transit_fragment, container, false);
        if (getArguments() != null) {
            mOutboundObject = getArguments().getSerializable("outboundObject");
            mInboundObject = getArguments().getSerializable("inboundObject");
            mSearchFlyRequest = getArguments().getSerializable("searchFlyRequest");
            departTime = getArguments().getString("departTime");
            returnTime = getArguments().getString("returnTime");
            ((TextView) view.findViewById(R.id.tvContent)).setText("Ngày đi: " + departTime + "\nNgày về: " + returnTime);
        }
        return view;
    }
}
