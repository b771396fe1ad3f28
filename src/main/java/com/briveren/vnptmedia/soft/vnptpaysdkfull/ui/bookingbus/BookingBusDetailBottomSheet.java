/*
 * Shows the details of one bus trip in a bottom sheet and fetches its seat map before the user can
 * go on to pick seats. onCreateView fills the header views from the "datum" argument, always using
 * the first departure time, then starts GetSeatmapTask with a request built from that departure's
 * trip code. The task shows a progress dialog, runs the seat-map service call off the main thread,
 * parses the JSON with Gson, and then either shows an error dialog or calls initBottomSheetDetail.
 * That method fills in the seat count and route name and wires the buy button, which dismisses the
 * sheet and opens BookingBusGetSeatMapFragment with the trip, the seat data and the search
 * arguments. mGetSeatMapTask holds the running task so onDestroyView can cancel it, and the task
 * clears it when it ends.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.BusServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Data;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.DepartureTime;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapResponse;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class BookingBusDetailBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and reset to null by the task in onPostExecute or onCancelled, so a
     * non-null value means a fetch may still be running.
     */
    private GetSeatmapTask mGetSeatMapTask = null;
    /**
     * These three stay empty until a successful seat-map result makes initBottomSheetDetail read
     * them from the arguments; they are then forwarded to the next fragment.
     */
    private String mFromPlace = "";
    private String mToPlace = "";
    private String mDateRoute = "";
    /**
     * The inflated root is kept so initBottomSheetDetail can still find views when the
     * asynchronous fetch finishes.
     */
    private View view;

    public BookingBusDetailBottomSheet() {
    }

    @Override
    public void onDestroyView() {
        if (mGetSeatMapTask != null) {
            // cancel(false) does not interrupt doInBackground; it only makes AsyncTask call
            // onCancelled instead of onPostExecute, so a late result never fills views that are
            // gone.
            mGetSeatMapTask.cancel(false);
            mGetSeatMapTask = null;
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {

        view = inflater.inflate(R.layout.bottom_sheet_bus_ticket_selection, container, false);
        // The caller must supply arguments holding a Datum under "datum"; without arguments this
        // line throws.
        final Datum ticketDetailData = (Datum) getArguments().getSerializable("datum");

        TextView busCompanyName = view.findViewById(R.id.busCompanyName);
        busCompanyName.setText(ticketDetailData.getCompany().getName());

        TextView busPriceTicket = view.findViewById(R.id.busPriceTicket);
        // The pattern groups thousands, so an original fare of 250000 becomes "250,000" (separator
        // from the default locale) before the suffix is appended.
        DecimalFormat formatter = new DecimalFormat("###,###");
        String priceP = formatter.format(ticketDetailData.getRoute().getFare().getOriginal());
        busPriceTicket.setText(priceP+"đ");

        final TextView departureTime = view.findViewById(R.id.departureTime);
        // Only the first departure time is used here and for the arrival time and trip code below,
        // so an empty departure list throws.
        departureTime.setText(ticketDetailData.getRoute().getDepartureTimes().get(0).getDepartureTime());

        TextView arriveTime = view.findViewById(R.id.arriveTime);
        // The arrival text is derived by Utility.getFromToTime from the first departure's time,
        // hour and minute plus the route duration.
        arriveTime.setText(Utility.getFromToTime(ticketDetailData.getRoute().getDepartureTimes().get(0).getDepartureTime(),
                ticketDetailData.getRoute().getDepartureTimes().get(0).getHour(),
                ticketDetailData.getRoute().getDepartureTimes().get(0).getMinute(),
                ticketDetailData.getRoute().getDuration()));

        TextView fromAndToPlace = view.findViewById(R.id.fromAndToPlace);
        fromAndToPlace.setText(getResources().getString(R.string.from_and_to_bus_place,
              ticketDetailData.getRoute().getFrom().getName(), ticketDetailData.getRoute().getTo().getName()));

        TextView busType = view.findViewById(R.id.busType);
        busType.setText(getResources().getString(R.string.bus_type,ticketDetailData.getRoute().getVehicleType()));

        TextView departTimeAndPlace = view.findViewById(R.id.departTimeAndPlace);
        // Reads back the text already set on departureTime, so it must come after that view is
        // filled; the arrival line below reuses arriveTime's text the same way.
        String departTimeAndPlaceStr = departureTime.getText()+" - "+ticketDetailData.getRoute().getFrom().getName();
        departTimeAndPlace.setText(departTimeAndPlaceStr);

        TextView fromAddress = view.findViewById(R.id.fromAddress);
        // Address, city name and state name are joined with ", "; a null part is printed as "null"
        // by string concatenation.
        String fromAddressStr = ticketDetailData.getRoute().getFrom().getAddress()+", "+ ticketDetailData.getRoute().getFrom().getCity().getName()+", "+ ticketDetailData.getRoute().getFrom().getState().getName();
        fromAddress.setText(fromAddressStr);


        TextView toAndArrivePlace = view.findViewById(R.id.toAndArrivePlace);
        String toAndArrivePlaceStr = arriveTime.getText()+" - "+ticketDetailData.getRoute().getTo().getName();
        toAndArrivePlace.setText(toAndArrivePlaceStr);

        TextView toAddress = view.findViewById(R.id.toAddress);
        String toAddressStr = ticketDetailData.getRoute().getTo().getAddress()+", "+ ticketDetailData.getRoute().getTo().getCity().getName()+", "+ ticketDetailData.getRoute().getTo().getState().getName();
        toAddress.setText(toAddressStr);

        TextView busTypeDetail = view.findViewById(R.id.busTypeDetail);
        busTypeDetail.setText(ticketDetailData.getRoute().getVehicleType());

        // The fixed positional values are passed as they stand; only the trip code comes from the
        // trip being shown.
        GetSeatMapRequest getSeatMapRequest = new GetSeatMapRequest("get_seat_map",
                "1.0.6", "2380","","","39","",ticketDetailData.getRoute().getDepartureTimes().get(0).getTripCode(),"");
        mGetSeatMapTask = new GetSeatmapTask(getSeatMapRequest, ticketDetailData);
        // onPreExecute runs first on the main thread and shows the progress dialog, then
        // doInBackground runs on AsyncTask's default serial executor.
        mGetSeatMapTask.execute();

        return view;

    }

    /**
     * Being an inner class lets its callbacks reach the fragment's fields, getActivity() and
     * initBottomSheetDetail.
     */
    public class GetSeatmapTask extends AsyncTask<String, String, String> {
        private final GetSeatMapRequest mGetSeatMapRequest;
        private final Datum mDatum;
        /**
         * Built when the task object is constructed, using the activity attached at that moment.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        public GetSeatmapTask(GetSeatMapRequest getSeatMapRequest, Datum datum) {
            mGetSeatMapRequest = getSeatMapRequest;
            mDatum = datum;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; the raw JSON string is handed unchanged to onPostExecute.
            String json = BusServiceCommon.getSeatMap(mGetSeatMapRequest);
            Log.e("------OUT", json);
            return json;
        }

        @Override
        protected void onPreExecute() {
            this.pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            // Clearing the field keeps onDestroyView from cancelling an already cancelled task
            // again.
            mGetSeatMapTask = null;
            this.pDialog.hide();
        }

        @Override
        protected void onPostExecute(final String jsonResult) {
            // Cleared first so that, whichever branch follows, the field no longer points at a
            // finished task.
            mGetSeatMapTask = null;
            String json = jsonResult;
            GetSeatMapResponse response = null;
            // A null or empty result skips parsing and goes to the final else branch with its
            // fixed error message.
            if (json != null & !"".equalsIgnoreCase(json)) {
                Gson gson = new Gson();
                try {
                    // A parse failure is logged and leaves response null, so control falls into
                    // the null branch below and its error dialog.
                    response = gson.fromJson(json, GetSeatMapResponse.class);
                } catch (Exception e) {
                    pDialog.hide();
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (response == null) {
                    pDialog.hide();
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Không tìm thấy thông tin danh sách ghế.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                } else if (response.getResponseCode().equalsIgnoreCase("101")) {
                    // Only the response code "101" counts as success; any other code shows the
                    // partner's error description from the response.
                    if (response.getData() == null){
                        pDialog.hide();
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Không tìm thấy thông tin danh sách ghế.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    } else if (response.getData() != null){
                        // Views are filled before the progress dialog is hidden, so the dialog
                        // covers the sheet until the seat data is shown.
                        initBottomSheetDetail(response.getData(), mDatum);
                        pDialog.hide();
                    }


                } else {
                    pDialog.hide();
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage(response.getErrorDescFromPartner())
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                }
            } else {
                pDialog.hide();
                new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Không tìm thấy thông tin danh sách ghế.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Called only from onPostExecute on success, with the parsed seat data and the trip this sheet
     * shows.
     */
    private void initBottomSheetDetail(final Data data, final Datum datum) {
        TextView totalSeatAvailable = view.findViewById(R.id.totalSeatAvailable);
        // getResources() throws on a detached fragment, so the seat count is set only while the
        // fragment is added.
        if (isAdded()){
            totalSeatAvailable.setText(getResources().getString(R.string.bus_total_seat_available,
                    data.getTotalAvailableSeats()));
        }

        TextView routeName = view.findViewById(R.id.routeName);
        // These come from the same arguments as "datum"; getString returns null for a missing key,
        // and the route name then reads "null - null".
        mFromPlace = getArguments().getString("fromPlace");
        mToPlace = getArguments().getString("toPlace");
        mDateRoute = getArguments().getString("dateRoute");
        // The same object is passed on under a different key, "carBookingSearchRouteRequest", for
        // the next fragment.
        final CarBookingSearchRouteRequest carBookingSearchRouteRequest = (CarBookingSearchRouteRequest) getArguments().getSerializable("searchRouteRequest");
        routeName.setText(mFromPlace+" - "+mToPlace);

        ImageView imgBuyItNow = view.findViewById(R.id.buyItNow);
        imgBuyItNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed allowing state loss so the click still works after state
                // has been saved; the transaction below is committed the same way.
                BookingBusDetailBottomSheet.this.dismissAllowingStateLoss();
                Bundle bundle = new Bundle();
                bundle.putParcelable("carBookingSearchRouteRequest",carBookingSearchRouteRequest);
                bundle.putSerializable("datum", datum);
                bundle.putSerializable("data", data);
                bundle.putString("dateRoute", mDateRoute);
                bundle.putString("fromPlace", mFromPlace);
                bundle.putString("toPlace", mToPlace);
                Fragment mFragment = new BookingBusGetSeatMapFragment();
                mFragment.setArguments(bundle);
                // The new fragment replaces whatever sits in the R.id.fragment container of this
                // fragment manager, and the back-stack entry lets Back return to the previous
                // content.
                getFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment, mFragment)
                        .commitAllowingStateLoss();
            }
        });

    }
}
