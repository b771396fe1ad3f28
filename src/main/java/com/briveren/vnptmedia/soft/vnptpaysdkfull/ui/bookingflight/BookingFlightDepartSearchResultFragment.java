/*
 * Reads the search results from the arguments and splits them into outbound and inbound tickets.
 * Only the outbound tickets appear in the list. The adapter holds mOutbound itself, so sorting
 * that list in place and notifying the adapter redraws the screen. The four header listeners share
 * mSort, the comparator in use, which decides whether the next tap sorts up or down. A tapped
 * ticket goes to choose, which packs the leg and the search context into a Bundle and pushes the
 * next step onto the back stack.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightSearchResultAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.AirTicketInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.AirportsCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * List of departing flights found by the search, with the search request, the dates and the
 * passenger counts it was made with. It opens sorted by price; a header tap sorts by its column,
 * a second tap reverses. The chosen flight goes to the details (one way) or to the return flights
 * of the same airline (round trip).
 */
public class BookingFlightDepartSearchResultFragment extends Fragment {
    /**
     * Holds the tickets that have an outbound object. The others go into mInbound and are handed
     * to the return step on a round trip.
     */
    private final List<AirTicketInfo> mOutbound = new ArrayList<>();
    private final List<AirTicketInfo> mInbound = new ArrayList<>();
    private SearchFlyRequest mSearchFlyRequest;
    private String departTime;
    private String returnTime;
    private boolean isAround;
    private Comparator<AirTicketInfo> mSort;
    private RecyclerView mRecyclerView;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_flight_search_result_fragment, container, false);
        // The view is rebuilt when the user comes back from the next step, so both lists are
        // emptied first; otherwise every ticket would be listed twice.
        mOutbound.clear();
        mInbound.clear();
        for (AirTicketInfo ticket : (List<AirTicketInfo>) getArguments().getSerializable("listDataSearchFlight")) {
            (ticket.getOutboundObject() != null ? mOutbound : mInbound).add(ticket);
        }
        mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
        departTime = getArguments().getString("departTime");
        returnTime = getArguments().getString("returnTime");
        isAround = getArguments().getBoolean("isAround");
        ((TextView) view.findViewById(R.id.fromPlace)).setText(AirportsCode.getAirports().get(mSearchFlyRequest.getSearchFlightInput().getDepartureCode()));
        ((TextView) view.findViewById(R.id.toPlace)).setText(AirportsCode.getAirports().get(mSearchFlyRequest.getSearchFlightInput().getArrivalCode()));
        ((TextView) view.findViewById(R.id.dateRoute)).setText(departTime + ", " + getArguments().getInt("countAdult") + " người lớn, "
                + getArguments().getInt("countChildren") + " trẻ em, " + getArguments().getInt("countWasBorn") + " em bé");
        ((TextView) view.findViewById(R.id.numberRoute)).setText(getString(R.string.flight_search_number_route, "Chiều đi", mOutbound.size()));
        view.findViewById(R.id.ivBack).setOnClickListener(v -> getActivity().onBackPressed());
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new BookingFlightSearchResultAdapter(getActivity(), mOutbound, this::choose));
        sortBy(view, R.id.lnSortAircode, AirTicketInfo.COMPARE_BY_AIRCODE_ASC, AirTicketInfo.COMPARE_BY_AIRCODE_DESC);
        sortBy(view, R.id.lnSortTimeFrom, AirTicketInfo.COMPARE_BY_FROMTIME_ASC, AirTicketInfo.COMPARE_BY_FROMTIME_DESC);
        sortBy(view, R.id.lnSortTimeTo, AirTicketInfo.COMPARE_BY_TOTIME_ASC, AirTicketInfo.COMPARE_BY_TOTIME_DESC);
        sortBy(view, R.id.lnSortPrice, AirTicketInfo.COMPARE_BY_SUMAMOUNT_ASC, AirTicketInfo.COMPARE_BY_SUMAMOUNT_DESC);
        // Reset so that the simulated tap below always sorts ascending. Each new view therefore
        // opens with the cheapest flight first, even after the user returns from a later step.
        mSort = null;
        view.findViewById(R.id.lnSortPrice).performClick();
        return view;
    }

    private void sortBy(View view, int header, Comparator<AirTicketInfo> asc, Comparator<AirTicketInfo> desc) {
        view.findViewById(header).setOnClickListener(v -> {
            // The comparators are compared by reference. If the current one is this header's
            // ascending comparator, the tap switches to descending; otherwise it switches to
            // ascending. For example, tapping price twice sorts by price descending, and then
            // tapping departure time sorts by time ascending.
            mSort = mSort == asc ? desc : asc;
            Collections.sort(mOutbound, mSort);
            mRecyclerView.getAdapter().notifyDataSetChanged();
        });
    }

    private void choose(AirTicketInfo ticket) {
        OutboundObject outbound = ticket.getOutboundObject();
        // The fee-free price is copied onto the outbound object because the details screen reads
        // the price from that object, not from the ticket.
        outbound.setPriceNotFee(ticket.getPriceNotFee());
        Bundle bundle = new Bundle();
        bundle.putSerializable("outboundObject", outbound);
        bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
        bundle.putString("departTime", departTime);
        bundle.putString("returnTime", returnTime);
        Fragment next = new BookingFlightDetailTransitFragment();
        if (isAround) {
            bundle.putString("airCode", ticket.getAirCode());
            // The airline code and the whole inbound list go to the return step, together with the
            // display names of both airports taken from AirportsCode.
            bundle.putSerializable("listInbound", (Serializable) mInbound);
            bundle.putString("fromPlace", AirportsCode.getAirports().get(mSearchFlyRequest.getSearchFlightInput().getDepartureCode()));
            bundle.putString("toPlace", AirportsCode.getAirports().get(mSearchFlyRequest.getSearchFlightInput().getArrivalCode()));
            next = new BookingFlightArrivalSearchResultFragment();
        }
        next.setArguments(bundle);
        // The step is added to the back stack, so pressing back returns to this list, which
        // onCreateView then rebuilds and sorts again by price.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.fragment, next).commitAllowingStateLoss();
    }
}
