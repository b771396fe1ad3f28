/*
 * Shows the return-leg flight results for one airline and lets the user sort, filter and pick a
 * ticket. onCreateView reads the arguments once and keeps, in listInbound, only the inbound
 * tickets whose air code matches the chosen airline. It copies them into listInboundFilter, sorts
 * that copy by ascending price and binds it. Each sort row reorders listInboundFilter in place and
 * rebinds it through sortListTicket, whose click handler checks that the return departs after the
 * outbound arrives before opening the detail fragment. The filter icon starts a selection
 * activity, and onActivityResult rebuilds listInboundFilter from listInbound using the returned
 * criteria.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightSearchResultAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.AirTicketInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class BookingFlightArrivalSearchResultFragment extends Fragment {

    /**
     * Static, so the lists are shared by every instance of this fragment: listInboundBefore is the
     * full inbound list from the arguments, listInbound its airline subset, and listInboundFilter
     * the list that is shown, sorted and filtered.
     */
    private static List<AirTicketInfo> listInboundBefore, listInboundFilter, listInbound;
    private static final String TAG = BookingFlightArrivalSearchResultFragment.class.getName();
    /**
     * Read from the arguments and passed on unchanged to the detail fragment.
     */
    private SearchFlyRequest mSearchFlyRequest;
    /**
     * The chosen outbound flight; the arrival time of its first segment is the lower bound a
     * picked return must exceed.
     */
    private OutboundObject outboundObject;
    /**
     * Inbound object of the last clicked ticket; sortListTicket sets it back to null each time it
     * rebinds.
     */
    private InboundObject mInboundObject = null;
    /**
     * Inflated once and kept, so later onCreateView calls return it without rebuilding or
     * re-reading arguments.
     */
    private View view;
    private ImageView sortTimeDepartUp, sortTimeDepartDown, sortPriceUp;
    private ImageView sortPriceDown, sortTimeArrivalUp, sortTimeArrivalDown, sortBrandUp;
    private ImageView sortBrandDown, mFilter;
    private CustomTextView sortDepartText, sortAircodeText, sortArrivalText;
    private CustomTextView sortPriceText;
    private BookingFlightSearchResultAdapter mBookingFlightSearchResultAdapter;

    private RecyclerView mRecyclerView;
    private CustomTextView mNumRoute;
    private CustomTextView mFromPlace, mToPlace, mFromDate;
    private LinearLayout lnSortPrice, lnSortAircode, lnSortTimeFrom, lnSortTimeTo;
    /**
     * Airline code from the arguments that restricts listInbound; sortListTicket blanks it, but
     * only after the subset is built, so the blanking does not change the list.
     */
    private String mAirCode;
    /**
     * Each sort click flips its flag before sorting, so a flag starting at false makes the first
     * click sort ascending. isSortAircodeAsc holds the direction of the airline-code sort.
     */
    private boolean isSortPriceAsc = false, isSortAircodeAsc = false, isSortTimeFromAsc = false, isSortTimeToAsc = false;
    /**
     * Dates read from the arguments and handed to the detail fragment; returnTime, parsed as
     * yyyy-MM-dd, also drives the date label.
     */
    private String departTime = "";
    private String returnTime = "";

    /**
     * Request code that onActivityResult matches to recognise the filter activity's reply.
     */
    private static int FILTER_FLIGHT = 1;

    /**
     * Duration bounds from the arguments; when they are equal the filter screen is told to hide
     * the duration choice.
     */
    private String mMinStr = "";
    private String mMaxStr = "";

    /**
     * Highlighted sort column: 1 air code, 2 departure time, 3 arrival time, 4 price; at 0, before
     * any sort, revertColor changes nothing.
     */
    private int isSelecting;

    /**
     * Set in onActivityResult, each one true only when that criterion really narrows the list.
     */
    private boolean isFilterDepart = false, isFilterArrival = false, isFilterAirline = false, isFilterTicket = false, isFilterDuration = false;

    /**
     * Selections returned by the filter activity: the time-slot keys for departure and arrival,
     * and objects whose getValue is compared with a ticket's air code or its first inbound
     * segment's class.
     */
    private ArrayList<String> mDepartSelectedList;
    private ArrayList<String> mArrivalSelectedList;
    private ArrayList<BookingFlightFilterObject> mAirlineSelectedList;
    private ArrayList<BookingFlightFilterObject> mTicketSelectedList;


    /**
     * When a flag is true, its selection list is ignored even if it is non-empty.
     */
    private boolean mDepartSelectAll;
    private boolean mArrivalSelectAll;
    private boolean mAirlineSelectAll;
    private boolean mTicketSelectAll;

    /**
     * Forwarded to the filter activity only when the minimum and maximum durations differ.
     */
    private ArrayList<Long> mListDuration;

    /**
     * filterDuration is the exact total-time text a ticket's inbound object must equal; tmp holds
     * the current selection while the predicate loops run.
     */
    private String filterDuration = "", tmp = "";
    /**
     * Loop index shared by all four predicate loops in onActivityResult.
     */
    private int count;
    /**
     * Origin and destination names of the search; the header shows them swapped for this leg.
     */
    private String fromPlace = "", toPlace = "";


    /**
     * Resets the text and both arrows of the column named by isSelecting to the neutral colours.
     * Click handlers call it before they change isSelecting, so the previously active column loses
     * its highlight. A column clicked twice is reset and then highlighted again.
     */
    private void revertColor() {
        switch (isSelecting) {
            case 1:
                sortAircodeText.setTextColor(Color.parseColor("#333333"));
                sortBrandDown.setColorFilter(Color.parseColor("#a6a8b0"));
                sortBrandUp.setColorFilter(Color.parseColor("#a6a8b0"));
                break;
            case 2:
                sortDepartText.setTextColor(Color.parseColor("#333333"));
                sortTimeDepartDown.setColorFilter(Color.parseColor("#a6a8b0"));
                sortTimeDepartUp.setColorFilter(Color.parseColor("#a6a8b0"));
                break;
            case 3:
                sortArrivalText.setTextColor(Color.parseColor("#333333"));
                sortTimeArrivalDown.setColorFilter(Color.parseColor("#a6a8b0"));
                sortTimeArrivalUp.setColorFilter(Color.parseColor("#a6a8b0"));
                break;
            case 4:
                sortPriceText.setTextColor(Color.parseColor("#333333"));
                sortPriceDown.setColorFilter(Color.parseColor("#a6a8b0"));
                sortPriceUp.setColorFilter(Color.parseColor("#a6a8b0"));
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a successful reply to the filter request is handled; a cancelled filter keeps the
        // current list and its order.
        if (resultCode == Activity.RESULT_OK && requestCode == FILTER_FLIGHT) {
            // Every criterion is re-read from the reply, so the new filter replaces the old one
            // rather than adding to it.
            mDepartSelectAll = data.getBooleanExtra("isDepartSelectAll", false);
            mDepartSelectedList = data.getStringArrayListExtra("departSelected");
            mArrivalSelectAll = data.getBooleanExtra("isArrivalSelectAll", false);
            mArrivalSelectedList = data.getStringArrayListExtra("arrivalSelected");
            mAirlineSelectAll = data.getBooleanExtra("isAirlineSelectAll", false);
            mAirlineSelectedList = (ArrayList<BookingFlightFilterObject>) data.getSerializableExtra("airlineSelected");
            mTicketSelectAll = data.getBooleanExtra("isTicketSelectAll", false);
            mTicketSelectedList = (ArrayList<BookingFlightFilterObject>) data.getSerializableExtra("ticketSelected");

            filterDuration = data.getStringExtra("duration");
            // Flags are cleared first so that a criterion dropped in this round no longer applies.
            isFilterDepart = isFilterArrival = isFilterAirline = isFilterTicket = isFilterDuration = false;

            // An empty duration or "0h 0m" means no duration filter.
            if (!filterDuration.equals("") && !filterDuration.equals("0h 0m")) {
                isFilterDuration = true;
            }

            // Example: select-all false with ["2"] sets isFilterDepart; select-all true with
            // ["2"], or false with an empty list, leaves it false.
            if (!mDepartSelectAll) if (mDepartSelectedList != null && mDepartSelectedList.size() > 0)
                isFilterDepart = true;
            if (!mArrivalSelectAll) if (mArrivalSelectedList != null && mArrivalSelectedList.size() > 0)
                isFilterArrival = true;
            if (!mAirlineSelectAll) if (mAirlineSelectedList != null && mAirlineSelectedList.size() > 0)
                isFilterAirline = true;
            if (!mTicketSelectAll) if (mTicketSelectedList != null && mTicketSelectedList.size() > 0)
                isFilterTicket = true;


            // Each kind of criterion (duration, departure slot, arrival slot, airline, class) is one
            // predicate, and a ticket must pass all of them, so each kind narrows the result.
            ArrayList<com.google.common.base.Predicate<AirTicketInfo>> predicateArray = new ArrayList<>();

            if (isFilterDuration) {
                predicateArray.add(new com.google.common.base.Predicate<AirTicketInfo>() {
                    @Override
                    public boolean apply(@Nullable AirTicketInfo airTicketInfo) {
                        try {
                            // A missing inbound object or total time throws inside the try and
                            // counts as no match.
                            return airTicketInfo.getInboundObject().getTotalTime().equals(filterDuration);
                        } catch (Exception e) {
                            return false;
                        }
                    }
                });
            }

            if (isFilterDepart) {
                // the chosen values of one kind: a ticket matches any of them
                ArrayList<com.google.common.base.Predicate<AirTicketInfo>> anyOf = new ArrayList<>();
                // Builds one predicate per chosen departure slot.
                for (count = 0; count < mDepartSelectedList.size(); count++) {

                    tmp = mDepartSelectedList.get(count);
                    // The final copy fixes the slot inside this predicate, because tmp is
                    // overwritten on the next round of the loop.
                    final String slot = tmp;

                    anyOf.add(new com.google.common.base.Predicate<AirTicketInfo>() {
                        @Override
                        public boolean apply(@Nullable AirTicketInfo airTicketInfo) {

                            // The hour is the part of fromTime before the first colon: "07:45"
                            // splits to ["07","45"], giving hour 7, which matches slot "2" only.
                            String startTime = airTicketInfo.getFromTime();
                            // split always returns at least one part, so the hour is always taken
                            // from arr[0].
                            String arr[] = startTime.split(":", -1);
                            if (arr.length > 0) {
                                int hour = Integer.parseInt(arr[0]);
                                // slots "1".."4" are the four 6-hour parts of the day
                                switch (slot) {
                                    case "1":
                                        if (hour >= 0 && hour < 6) return true;
                                        break;
                                    case "2":
                                        if (hour >= 6 && hour < 12) return true;
                                        break;
                                    case "3":
                                        if (hour >= 12 && hour < 18) return true;
                                        break;
                                    case "4":
                                        if (hour >= 18 && hour < 24) return true;
                                        break;

                                }
                            }

                            return false;
                        }
                    });


                }
                // The slots are joined with or: slots "1" and "4" together accept hours 0 to 5 and
                // 18 to 23.
                predicateArray.add(Predicates.<AirTicketInfo>or(anyOf));
            }
            if (isFilterArrival) {
                ArrayList<com.google.common.base.Predicate<AirTicketInfo>> anyOf = new ArrayList<>();
                for (count = 0; count < mArrivalSelectedList.size(); count++) {

                    tmp = mArrivalSelectedList.get(count);
                    final String slot = tmp;

                    anyOf.add(new com.google.common.base.Predicate<AirTicketInfo>() {
                        @Override
                        public boolean apply(@Nullable AirTicketInfo airTicketInfo) {

                            // Same slot test as for departure, applied to the hour of the arrival
                            // time getToTime.
                            String endTime = airTicketInfo.getToTime();

                            String arr[] = endTime.split(":", -1);
                            if (arr.length > 0) {
                                int hour = Integer.parseInt(arr[0]);
                                switch (slot) {
                                    case "1":
                                        if (hour >= 0 && hour < 6) return true;
                                        break;
                                    case "2":
                                        if (hour >= 6 && hour < 12) return true;
                                        break;
                                    case "3":
                                        if (hour >= 12 && hour < 18) return true;
                                        break;
                                    case "4":
                                        if (hour >= 18 && hour < 24) return true;
                                        break;

                                }
                            }
                            return false;
                        }
                    });
                }
                predicateArray.add(Predicates.<AirTicketInfo>or(anyOf));
            }
            if (isFilterAirline) {
                ArrayList<com.google.common.base.Predicate<AirTicketInfo>> anyOf = new ArrayList<>();
                for (count = 0; count < mAirlineSelectedList.size(); count++) {
                    // Exact, case-sensitive match, unlike the equalsIgnoreCase test used to build
                    // listInbound.
                    tmp = mAirlineSelectedList.get(count).getValue();
                    final String airline = tmp;

                    anyOf.add(new com.google.common.base.Predicate<AirTicketInfo>() {
                        @Override
                        public boolean apply(@Nullable AirTicketInfo airTicketInfo) {
                            return airline.equals(airTicketInfo.getAirCode());
                        }
                    });
                }
                predicateArray.add(Predicates.<AirTicketInfo>or(anyOf));
            }
            if (isFilterTicket) {
                ArrayList<com.google.common.base.Predicate<AirTicketInfo>> anyOf = new ArrayList<>();
                for (count = 0; count < mTicketSelectedList.size(); count++) {
                    tmp = mTicketSelectedList.get(count).getValue();
                    final String ticketClass = tmp;
                    anyOf.add(new com.google.common.base.Predicate<AirTicketInfo>() {
                        @Override
                        public boolean apply(@Nullable AirTicketInfo airTicketInfo) {
                            // Only the class of the first inbound segment is compared.
                            return airTicketInfo.getInboundObject().getSegments().get(0).getTicketClass().equals(ticketClass);
                        }
                    });
                }
                predicateArray.add(Predicates.<AirTicketInfo>or(anyOf));
            }

            // All active kinds are joined with and. Example: departure slot "2" plus a duration
            // keeps only tickets that leave between hours 6 and 11 and have exactly that total
            // time.
            if (isFilterDuration || isFilterDepart || isFilterArrival || isFilterAirline || isFilterTicket) {
                listInboundFilter = new ArrayList<>();
                // Collections2.filter returns a view; copying it into a new ArrayList gives a List
                // the sort handlers can reorder that no longer follows listInbound.
                listInboundFilter.addAll(Collections2.filter(listInbound, Predicates.<AirTicketInfo>and(predicateArray)));
            } else {
                // With no criterion, listInboundFilter becomes the same object as listInbound, so
                // later sorts reorder listInbound as well.
                listInboundFilter = listInbound;
            }


            // Hands the result to the adapter installed by sortListTicket, which is the one
            // carrying the real click handler.
            mBookingFlightSearchResultAdapter.setList(listInboundFilter);

            mBookingFlightSearchResultAdapter.notifyDataSetChanged();

            // The count label shows the filtered size, not the airline total set at creation.
            mNumRoute.setText(getString(R.string.flight_search_number_route, "Chiều về", listInboundFilter.size()));

            // An empty result still replaces the list, so the dialog appears over an empty list.
            if (listInboundFilter.size() == 0) {
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Không tìm thấy chuyến bay phù hợp.\nXin bạn vui lòng thử lại")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only on the first call. When the back stack returns from the detail fragment, the
        // cached view is returned with its list, sort and filter intact.
        if (view == null) {
            view = inflater.inflate(R.layout.booking_flight_search_result_fragment, container, false);


            ImageView mIvBack = view.findViewById(R.id.ivBack);
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back icon uses the activity's normal back handling, which pops this
                    // fragment or closes the screen.
                    getActivity().onBackPressed();
                }
            });

            mFromPlace = view.findViewById(R.id.fromPlace);
            mToPlace = view.findViewById(R.id.toPlace);

            mFromDate = view.findViewById(R.id.dateRoute);

            if (getArguments() != null) {
                try {


                    // These reads share one try. If parsing returnTime fails, outboundObject, the
                    // ticket list, the request, the duration bounds and the place names are
                    // skipped. listDuration below sits outside the try and is always read.
                    mAirCode = getArguments().getString("airCode");
                    departTime = (String) getArguments().getSerializable("departTime");
                    returnTime = (String) getArguments().getSerializable("returnTime");

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    // Label is the weekday text and the formatted date from DateProc, both built
                    // from the same parsed returnTime.
                    mFromDate.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(sdf.parse(returnTime)))) + " "
                            + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(sdf.parse(returnTime))));

                    outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");

                    // The inbound list from the arguments is stored in the static
                    // listInboundBefore and narrowed below.
                    listInboundBefore = (List<AirTicketInfo>) getArguments().getSerializable("listInbound");


                    mSearchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");


                    mMinStr = getArguments().getString("minDuration");
                    mMaxStr = getArguments().getString("maxDuration");

                    fromPlace = getArguments().getString("fromPlace");
                    toPlace = getArguments().getString("toPlace");

                } catch (Exception ex) {
                    PLog.e(TAG, PLog.LogCategory.COMMON, " - " + ex.getMessage());
                }
                mListDuration = (ArrayList<Long>) getArguments().getSerializable("listDuration");

            }


            try {
                // The airline subset is rebuilt only when the passed list holds tickets; otherwise
                // listInbound keeps its earlier static value.
                if (listInboundBefore != null && listInboundBefore.size() > 0) {
                    listInbound = new ArrayList<>();

                    for (AirTicketInfo airTicketInfo : listInboundBefore) {

                        // Keeps tickets whose air code matches the argument's code, ignoring case.
                        if (airTicketInfo.getAirCode().equalsIgnoreCase(mAirCode)) {
                            listInbound.add(airTicketInfo);
                        }
                    }
                }
            } catch (Exception ex) {

            }


            // Start and end are swapped: the search destination is shown as the start and the
            // origin as the end, matching the return leg.
            mFromPlace.setText(toPlace);
            mToPlace.setText(fromPlace);

            // A separate copy, so sorting the shown list leaves listInbound in its original order;
            // the filter screen and onActivityResult start from listInbound.
            listInboundFilter = new ArrayList<>();
            listInboundFilter.addAll(listInbound);

            mNumRoute = view.findViewById(R.id.numberRoute);
            // Shows the number of all tickets for the airline, before any filter.
            mNumRoute.setText(getString(R.string.flight_search_number_route, "Chiều về", listInbound.size()));


            mRecyclerView = view.findViewById(R.id.recyclerView);

            // Tells RecyclerView that changes to its items do not change its own size.
            mRecyclerView.setHasFixedSize(true);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);

            // Draws the divider drawable between rows in the vertical list.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.winset_list_divider));
            mRecyclerView.addItemDecoration(itemDecoration);


            // Placeholder adapter with an empty click handler. sortListTicket, called at the end
            // of setup, replaces it with the real handler before the user can tap a row.
            mBookingFlightSearchResultAdapter = new BookingFlightSearchResultAdapter(getActivity(), listInboundFilter, new BookingFlightSearchResultAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(AirTicketInfo airTicketInfo) {


                }
            });


            mRecyclerView.setAdapter(mBookingFlightSearchResultAdapter);


            sortTimeDepartUp = view.findViewById(R.id.sortTimeDepartUp);
            sortTimeDepartDown = view.findViewById(R.id.sortTimeDepartDown);

            sortPriceUp = view.findViewById(R.id.sortPriceUp);
            sortPriceDown = view.findViewById(R.id.sortPriceDown);

            sortTimeArrivalUp = view.findViewById(R.id.sortTimeArrivalUp);
            sortTimeArrivalDown = view.findViewById(R.id.sortTimeArrivalDown);

            sortBrandDown = view.findViewById(R.id.sortBrandDown);
            sortBrandUp = view.findViewById(R.id.sortBrandUp);

            sortDepartText = view.findViewById(R.id.sortDepartText);
            sortAircodeText = view.findViewById(R.id.sortAircodeText);
            sortArrivalText = view.findViewById(R.id.sortArrivalText);
            sortPriceText = view.findViewById(R.id.sortPriceText);

            lnSortAircode = view.findViewById(R.id.lnSortAircode);

            // If the layout lacks this row, the catch lets the rest of setup continue with this
            // sort inactive.
            try {
                lnSortAircode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        revertColor();
                        isSelecting = 1;
                        sortAircodeText.setTextColor(Color.parseColor("#057aff"));
                        isSortAircodeAsc = !isSortAircodeAsc;
                        if (isSortAircodeAsc) {
                            sortBrandUp.setColorFilter(Color.parseColor("#057aff"));
                            sortBrandDown.setColorFilter(Color.parseColor("#a6a8b0"));
                            // Reorders listInboundFilter in place; sortListTicket then shows the
                            // new order through a fresh adapter.
                            Collections.sort(listInboundFilter, AirTicketInfo.COMPARE_BY_AIRCODE_ASC);
                        } else {
                            sortBrandDown.setColorFilter(Color.parseColor("#057aff"));
                            sortBrandUp.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listInboundFilter, AirTicketInfo.COMPARE_BY_AIRCODE_DESC);
                        }
                        sortListTicket();
                    }
                });
            } catch (Exception ex) {

            }


            lnSortTimeFrom = view.findViewById(R.id.lnSortTimeFrom);

            try {
                lnSortTimeFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        revertColor();
                        isSelecting = 2;

                        sortDepartText.setTextColor(Color.parseColor("#057aff"));
                        isSortTimeFromAsc = !isSortTimeFromAsc;
                        if (isSortTimeFromAsc) {
                            sortTimeDepartUp.setColorFilter(Color.parseColor("#057aff"));
                            sortTimeDepartDown.setColorFilter(Color.parseColor("#a6a8b0"));


                            // Orders by the ticket's departure time, using the comparators
                            // AirTicketInfo supplies.
                            Collections.sort(listInboundFilter, AirTicketInfo.COMPARE_BY_FROMTIME_ASC);
                        } else {
                            sortTimeDepartDown.setColorFilter(Color.parseColor("#057aff"));
                            sortTimeDepartUp.setColorFilter(Color.parseColor("#a6a8b0"));

                            Collections.sort(listInboundFilter, AirTicketInfo.COMPARE_BY_FROMTIME_DESC);
                        }
                        sortListTicket();
                    }
                });
            } catch (Exception ex) {

            }


            lnSortTimeTo = view.findViewById(R.id.lnSortTimeTo);

            try {
                lnSortTimeTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        revertColor();
                        isSelecting = 3;

                        sortArrivalText.setTextColor(Color.parseColor("#057aff"));
                        isSortTimeToAsc = !isSortTimeToAsc;
                        if (isSortTimeToAsc) {
                            sortTimeArrivalUp.setColorFilter(Color.parseColor("#057aff"));
                            sortTimeArrivalDown.setColorFilter(Color.parseColor("#a6a8b0"));
                            // Orders by arrival time; the other three sort rows follow the same
                            // toggle, highlight and rebind steps.
                            Collections.sort(listInboundFilter, AirTicketInfo.COMPARE_BY_TOTIME_ASC);
                        } else {
                            sortTimeArrivalDown.setColorFilter(Color.parseColor("#057aff"));
                            sortTimeArrivalUp.setColorFilter(Color.parseColor("#a6a8b0"));

                            Collections.sort(listInboundFilter, AirTicketInfo.COMPARE_BY_TOTIME_DESC);
                        }
                        sortListTicket();
                    }
                });
            } catch (Exception ex) {
            }


            lnSortPrice = view.findViewById(R.id.lnSortPrice);

            try {
                lnSortPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        revertColor();
                        isSelecting = 4;

                        sortPriceText.setTextColor(Color.parseColor("#057aff"));
                        isSortPriceAsc = !isSortPriceAsc;
                        if (isSortPriceAsc) {
                            sortPriceUp.setColorFilter(Color.parseColor("#057aff"));
                            sortPriceDown.setColorFilter(Color.parseColor("#a6a8b0"));
                            // Price order uses the total amount comparators.
                            Collections.sort(listInboundFilter, AirTicketInfo.COMPARE_BY_SUMAMOUNT_ASC);
                        } else {
                            sortPriceDown.setColorFilter(Color.parseColor("#057aff"));
                            sortPriceUp.setColorFilter(Color.parseColor("#a6a8b0"));
                            Collections.sort(listInboundFilter, AirTicketInfo.COMPARE_BY_SUMAMOUNT_DESC);
                        }
                        sortListTicket();
                    }
                });
            } catch (Exception ex) {
            }

            // Default order on first display: the same steps as a price click, without revertColor
            // because nothing is highlighted yet. The flag flips from false to true, so the list
            // opens sorted by ascending price with the up arrow highlighted.
            isSelecting = 4;
            sortPriceText.setTextColor(Color.parseColor("#057aff"));
            isSortPriceAsc = !isSortPriceAsc;
            if (isSortPriceAsc) {
                sortPriceUp.setColorFilter(Color.parseColor("#057aff"));
                sortPriceDown.setColorFilter(Color.parseColor("#a6a8b0"));
                Collections.sort(listInboundFilter, AirTicketInfo.COMPARE_BY_SUMAMOUNT_ASC);
            } else {
                sortPriceDown.setColorFilter(Color.parseColor("#057aff"));
                sortPriceUp.setColorFilter(Color.parseColor("#a6a8b0"));
                Collections.sort(listInboundFilter, AirTicketInfo.COMPARE_BY_SUMAMOUNT_DESC);
            }
            // Installs the adapter with the real click handler over the sorted list.
            sortListTicket();


            mFilter = view.findViewById(R.id.filter);

            mFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent mItemFilterIntent = new Intent(getActivity(), BookingFlightFilterSelectionActivity.class);

                    // Equal bounds mean there is only one duration to choose, so the screen gets
                    // goneDuration instead; if either bound is null, both are sent as they are.
                    if (mMinStr != null && mMaxStr != null && mMinStr.equals(mMaxStr)) {
                        mItemFilterIntent.putExtra("goneDuration", true);
                    } else {
                        mItemFilterIntent.putExtra("minDuration", mMinStr);
                        mItemFilterIntent.putExtra("maxDuration", mMaxStr);
                        mItemFilterIntent.putExtra("listDuration", mListDuration);
                    }


                    // Sends listInbound, the whole airline subset, not the filtered list, so the
                    // choices are built from every ticket. isDepart is set to false.
                    mItemFilterIntent.putExtra("airTicketInfo", (Serializable) listInbound);
                    mItemFilterIntent.putExtra("isDepart", false);

                    // The reply arrives in onActivityResult under FILTER_FLIGHT.
                    startActivityForResult(mItemFilterIntent, FILTER_FLIGHT);
                }
            });
        }
        return view;
    }

    /**
     * Clears the current pick, then builds a new adapter over listInboundFilter and sets it on the
     * RecyclerView, so every row is rebound in the list's current order. This adapter's listener
     * is the only path to the detail screen.
     */
    public void sortListTicket() {

        mInboundObject = null;
        // Clearing mAirCode here does not change listInbound, which was built at creation.
        mAirCode = "";

        mBookingFlightSearchResultAdapter = new BookingFlightSearchResultAdapter(getActivity(), listInboundFilter, new BookingFlightSearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AirTicketInfo airTicketInfo) {

                // A ticket without an inbound object falls through to the "choose a flight" dialog
                // below.
                mInboundObject = airTicketInfo.getInboundObject();

                if (mInboundObject != null) {
                    // Copies the ticket's price-without-fee onto the inbound object that is handed
                    // on.
                    mInboundObject.setPriceNotFee(airTicketInfo.getPriceNotFee());
                    // Stays true when parsing below throws, so a time that cannot be read still
                    // lets the user go on.
                    boolean compareDate = true;
                    try {

                        // Both times change their dashes to slashes and "T" to a space before
                        // StringYYYYMMDDHHMMSS2Timestamp reads them. The outbound time is its
                        // first segment's arrival and the inbound time is its first segment's
                        // departure.
                        String stringDepart = outboundObject.getSegments().get(0).getArriveTime().replaceAll("-", "/").replaceAll("T", " ");
                        String stringReturn = mInboundObject.getSegments().get(0).getDepartureTime().replaceAll("-", "/").replaceAll("T", " ");

                        PLog.e(TAG, PLog.LogCategory.UI, "==COMPARE " + stringDepart + "===" + stringReturn);

                        int comparison = DateProc.StringYYYYMMDDHHMMSS2Timestamp(stringReturn).compareTo(DateProc.StringYYYYMMDDHHMMSS2Timestamp(stringDepart));

                        PLog.e(TAG, PLog.LogCategory.UI, "==COMPARE " + comparison + "");

                        // A return that leaves before the outbound lands, or at the same moment,
                        // is refused.
                        if (comparison <= 0)
                            compareDate = false;

                    } catch (Exception e) {

                    }
                    if (compareDate) {
                        // The detail fragment gets both legs, the search request and both dates.
                        Fragment bookingFlightDetailTransitFragment = new BookingFlightDetailTransitFragment();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("outboundObject", outboundObject);
                        bundle.putSerializable("inboundObject", mInboundObject);

                        bundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                        bundle.putString("departTime", departTime);
                        bundle.putString("returnTime", returnTime);


                        bookingFlightDetailTransitFragment.setArguments(bundle);


                        // Replaces this fragment in R.id.fragment and adds the change to the back
                        // stack, so back returns here with the cached view;
                        // commitAllowingStateLoss lets the commit proceed even after the state has
                        // been saved.
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment, bookingFlightDetailTransitFragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                    } else {

                        // Shown when the picked return departs no later than the outbound arrival;
                        // the user stays on the list.
                        new AwesomeErrorDialog(getActivity())
                                .setTitle("VNPT PAY")
                                .setMessage("Bạn đã chọn giờ về nhỏ hơn giờ đi.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .show();
                    }

                } else {
                    // Shown when the clicked ticket carries no inbound object.
                    new AwesomeErrorDialog(getActivity())
                            .setTitle("Thông Báo")
                            .setMessage("Vui lòng chọn chuyến bay!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                }
            }
        });
        // Setting a new adapter makes the RecyclerView rebind all rows from listInboundFilter.
        mRecyclerView.setAdapter(mBookingFlightSearchResultAdapter);
    }

}
