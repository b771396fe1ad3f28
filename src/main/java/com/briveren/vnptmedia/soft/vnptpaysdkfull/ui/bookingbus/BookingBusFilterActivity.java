/*
 * Builds a filter screen from the bus search results shared through Constants.SEARCH_LIST and
 * hands selection lists back to the caller. onCreate copies the shared list and collects the
 * distinct company names, departure place names, arrival place names and vehicle types in
 * first-seen order. Each of these goes into its own ListView through a BookingBusFilterAdapter,
 * together with its own selection list and a tag from 1 to 4. The back icon returns those four
 * selection lists as extras with RESULT_OK and finishes; onDestroy clears the shared list only
 * when the activity is really finishing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BookingBusFilterAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class BookingBusFilterActivity extends BaseActivity {
    /**
     * Static, so it outlives the activity instance; each onCreate replaces it with a fresh copy.
     */
    private static List<Datum> mList;
    private List<String> mBrandList, mDepartList, mArrivalList, mBusTypeList;
    /**
     * Created empty and handed to the adapters; these same list objects are what the back icon
     * returns, so whatever the adapters put into them becomes the result.
     */
    private ArrayList<String> mBrandSelected, mDepartSelected,
            mArrivalSelected, mBusTypeSelected;
    private BookingBusFilterAdapter mBrandAdapter,
            mDepartureAdapter,
            mArrivalAdapter,
            mBusTypeAdapter;
    private ListView mBrandListview, mDepartureListview, mArrivalListview, mBusTypeListview;
    private AwesomeProgressDialog pDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_bus_filter_fragment);
        pDialog = new AwesomeProgressDialog(this);

        ImageView mImgClose = findViewById(R.id.ivBack);
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets RESULT_OK with the four selection lists as extras under their keys, then
                // finishes.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("brandSelected", mBrandSelected);
                returnIntent.putExtra("departSelected", mDepartSelected);
                returnIntent.putExtra("arrivalSelected", mArrivalSelected);
                returnIntent.putExtra("busTypeSelected", mBusTypeSelected);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        // addAll copies the elements, so setting Constants.SEARCH_LIST to null in onDestroy does
        // not empty the list shown here.
        mList = new ArrayList<>();

        // With no shared results the list stays empty and every ListView below gets an adapter
        // with no rows.
        if (Constants.SEARCH_LIST != null) {
            mList.addAll(Constants.SEARCH_LIST);
        }

        mBrandList = new ArrayList<>();
        mDepartList = new ArrayList<>();
        mArrivalList = new ArrayList<>();
        mBusTypeList = new ArrayList<>();
        mBrandSelected = new ArrayList<>();
        mDepartSelected = new ArrayList<>();
        mArrivalSelected = new ArrayList<>();
        mBusTypeSelected = new ArrayList<>();

        if (mList != null) {
            for (Datum it : mList) {
                // contains keeps each value once in first-seen order, e.g. trips run by companies
                // A, B, A give the brand list [A, B].
                if (!mBrandList.contains(it.getCompany().getName())) {
                    mBrandList.add(it.getCompany().getName());
                }
                if (!mDepartList.contains(it.getRoute().getFrom().getName())) {
                    mDepartList.add(it.getRoute().getFrom().getName());
                }
                if (!mArrivalList.contains(it.getRoute().getTo().getName())) {
                    mArrivalList.add(it.getRoute().getTo().getName());
                }
                if (!mBusTypeList.contains(it.getRoute().getVehicleType())) {
                    mBusTypeList.add(it.getRoute().getVehicleType());
                }
            }

            mBrandListview = findViewById(R.id.brandListView);
            // Each adapter gets its own category number, 1 to 4, and its own selection list.
            mBrandAdapter = new BookingBusFilterAdapter(BookingBusFilterActivity.this, mBrandList, 1, mBrandSelected);
            mBrandListview.setAdapter(mBrandAdapter);

            mDepartureListview = findViewById(R.id.departureListView);
            mDepartureAdapter = new BookingBusFilterAdapter(BookingBusFilterActivity.this, mDepartList, 2, mDepartSelected);
            mDepartureListview.setAdapter(mDepartureAdapter);

            mArrivalListview = findViewById(R.id.arrivalListView);
            mArrivalAdapter = new BookingBusFilterAdapter(BookingBusFilterActivity.this, mArrivalList, 3, mArrivalSelected);
            mArrivalListview.setAdapter(mArrivalAdapter);

            mBusTypeListview = findViewById(R.id.busTypeListView);
            mBusTypeAdapter = new BookingBusFilterAdapter(BookingBusFilterActivity.this, mBusTypeList, 4, mBusTypeSelected);
            mBusTypeListview.setAdapter(mBusTypeAdapter);

            // Runs after the adapters are set, because it measures the rows each adapter produces
            // to size its ListView.
            Utility.setListViewHeightBasedOnChildren(mBrandListview);
            Utility.setListViewHeightBasedOnChildren(mDepartureListview);
            Utility.setListViewHeightBasedOnChildren(mArrivalListview);
            Utility.setListViewHeightBasedOnChildren(mBusTypeListview);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared results once the screen is closed. A rotation keeps them for the new
        // onCreate.
        if (isFinishing()) {
            Constants.SEARCH_LIST = null;
        }
    }
}
