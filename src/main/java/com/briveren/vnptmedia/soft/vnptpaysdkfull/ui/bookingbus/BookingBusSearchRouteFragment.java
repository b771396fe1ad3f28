/*
 * Shows the bus routes that match a search and lets the user sort, filter and pick one. When the
 * view is created, a background task sends the search request taken from the hosting activity's
 * intent and parses the JSON reply with Gson. A successful reply fills the route lists and creates
 * the adapter. The sort icons and the result from the filter activity then reorder or replace the
 * adapter's list. Tapping a route's buy action starts a second task that fetches the seat map and
 * swaps in the seat map fragment. Both tasks are kept in fields so that onDestroyView can cancel
 * them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BookingBusSearchRouteAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.BusServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.DepartureTime;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Implements OnClickListener so that one onClick method handles the four sort icons and the filter
 * icon registered in onCreateView; the back icon has its own listener.
 */
public class BookingBusSearchRouteFragment extends Fragment implements View.OnClickListener {

    private ListView mListView;

    /**
     * Full result list from the last successful search. It is the source of every filter pass, so
     * filters always apply to the complete set and not to the previously filtered list. It is also
     * handed to the filter activity through Constants.SEARCH_LIST.
     */
    private List<Datum> mRouteList;
    /**
     * List the adapter displays. It starts empty in onCreateView, is filled with the search
     * results, and is replaced after filtering. When no filter value is selected it becomes the
     * same object as mRouteList.
     */
    private List<Datum> mRouteFilterList;

    private ImageView mBack;
    /**
     * Stays null until a search succeeds, which is why the sort handlers check it before sorting.
     */
    private BookingBusSearchRouteAdapter mSearchRouteAdapter;

    /**
     * Kept so onDestroyView can cancel the search; the task clears it again when it finishes or is
     * cancelled.
     */
    private SearchDestinationAsyncTask searchAsync;

    /**
     * Holds the seat map task for the same reason; it is replaced on each buy tap and cleared when
     * the task ends.
     */
    private GetSeatmapTask mGetSeatMapTask = null;
    /**
     * Read from the activity's intent extras in onCreateView and passed on to both the detail
     * bottom sheet and the seat map fragment.
     */
    private CarBookingSearchRouteRequest carBookingSearchRouteRequest;

    private TextView mDateRoute;
    private TextView mFromPlace;
    private TextView mToPlace;

    /**
     * After any sort click exactly one of the four sort icons shows its selected drawable and the
     * other three are reset.
     */
    private ImageView sortTimeUp, sortTimeDown, sortPriceUp, sortPriceDown, mFilter;
    /**
     * The four selection lists returned by the filter activity are replaced wholesale on each
     * result, so nothing from an earlier filter carries over.
     */
    private ArrayList<String> mBrandSelected;
    private ArrayList<String> mDepartSelected;
    private ArrayList<String> mArrivalSelected;
    private ArrayList<String> mBusTypeSelected;

    private TextView mNumberRoute;
    private String tmp = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                mBrandSelected = data.getStringArrayListExtra("brandSelected");
                mDepartSelected = data.getStringArrayListExtra("departSelected");
                mArrivalSelected = data.getStringArrayListExtra("arrivalSelected");
                mBusTypeSelected = data.getStringArrayListExtra("busTypeSelected");
                com.google.common.base.Predicate predicate;
                // One predicate is added per selected value across all four categories. The
                // capacity of 2 is only the initial size, and the list grows as needed.
                final List<com.google.common.base.Predicate<Datum>> toFilters = new ArrayList<>(2);

                if (mBrandSelected != null && mBrandSelected.size() > 0) {
                    for (int i = 0; i < mBrandSelected.size(); i++) {
                        tmp = mBrandSelected.get(i);
                        // The value is copied into a final local because the anonymous predicate
                        // can capture only an effectively final variable. The tmp field itself is
                        // overwritten on every iteration.
                        final String selected = tmp;
                        predicate = new com.google.common.base.Predicate<Datum>() {
                            public boolean apply(@Nullable Datum salesroute) {
                                // Matching uses String.equals, so it is exact and case-sensitive
                                // against the company name.
                                return salesroute.getCompany().getName().equals(selected);
                            }
                        };
                        toFilters.add(predicate);
                    }
                }
                if (mDepartSelected != null && mDepartSelected.size() > 0) {
                    for (int i = 0; i < mDepartSelected.size(); i++) {
                        tmp = mDepartSelected.get(i);
                        final String selected = tmp;
                        predicate = new com.google.common.base.Predicate<Datum>() {
                            public boolean apply(@Nullable Datum salesroute) {
                                // Matches on the name of the route's departure place.
                                return salesroute.getRoute().getFrom().getName().equals(selected);
                            }
                        };
                        toFilters.add(predicate);
                    }
                }

                if (mArrivalSelected != null && mArrivalSelected.size() > 0) {
                    for (int i = 0; i < mArrivalSelected.size(); i++) {
                        tmp = mArrivalSelected.get(i);
                        final String selected = tmp;
                        predicate = new com.google.common.base.Predicate<Datum>() {
                            public boolean apply(@Nullable Datum salesroute) {
                                // Matches on the name of the route's arrival place.
                                return salesroute.getRoute().getTo().getName().equals(selected);
                            }
                        };
                        toFilters.add(predicate);
                    }
                }

                if (mBusTypeSelected != null && mBusTypeSelected.size() > 0) {
                    for (int i = 0; i < mBusTypeSelected.size(); i++) {
                        tmp = mBusTypeSelected.get(i);
                        final String selected = tmp;
                        predicate = new com.google.common.base.Predicate<Datum>() {
                            public boolean apply(@Nullable Datum salesroute) {
                                // Matches on the route's vehicle type string.
                                return salesroute.getRoute().getVehicleType().equals(selected);
                            }
                        };
                        toFilters.add(predicate);
                    }
                }

                // Predicates.or keeps a route that satisfies any single predicate, even across
                // categories. For example, with brand ["A"] and departure ["X"], a company B route
                // leaving from X and a company A route leaving from anywhere are both kept.
                if (toFilters.size() > 0) {
                    ArrayList<Datum> tmpList = new ArrayList<>();
                    // Collections2.filter returns a lazy Collection view, not a List. Copying it
                    // into an ArrayList gives the adapter a List it can hold and the sort methods
                    // a list they can reorder in place.
                    tmpList.addAll(
                            Collections2.filter(mRouteList, Predicates.or(toFilters)));
                    mRouteFilterList = tmpList;
                } else {
                    // With no selection the full list is shown again. Because it is the same
                    // object, later sorts also reorder mRouteList.
                    mRouteFilterList = mRouteList;
                }

                // If filtering leaves zero routes, the adapter and the count label keep showing
                // the previous list.
                if (mRouteFilterList != null && mRouteFilterList.size() > 0) {
                    mSearchRouteAdapter.setList(mRouteFilterList);
                    mSearchRouteAdapter.notifyDataSetChanged();

                    // The count label is formatted from the number_route string resource with the
                    // size of the filtered list.
                    mNumberRoute
                            .setText(getResources().getString(R.string.number_route,
                                    mRouteFilterList.size()));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.sortPriceDown) {
            sortPriceDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down_selected));
            sortPriceUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up));
            sortTimeUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up));
            sortTimeDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down));

            // Before a search succeeds the adapter is null, so a click only changes the icons.
            if (mSearchRouteAdapter != null && mSearchRouteAdapter.getSearchRouteList() != null) {
                sortPrice(2, mSearchRouteAdapter.getSearchRouteList());
            }

        } else if (v.getId() == R.id.sortPriceUp) {
            sortPriceUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up_selected));
            sortPriceDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down));
            sortTimeUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up));
            sortTimeDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down));

            if (mSearchRouteAdapter != null && mSearchRouteAdapter.getSearchRouteList() != null) {
                sortPrice(1, mSearchRouteAdapter.getSearchRouteList());
            }
        } else if (v.getId() == R.id.sortTimeDown) {
            sortTimeDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down_selected));
            sortTimeUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up));
            sortPriceDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down));
            sortPriceUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up));

            if (mSearchRouteAdapter != null && mSearchRouteAdapter.getSearchRouteList() != null) {
                sortTime(2, mSearchRouteAdapter.getSearchRouteList());
            }
        } else if (v.getId() == R.id.sortTimeUp) {
            sortTimeUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up_selected));
            sortTimeDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down));
            sortPriceDown.setImageDrawable(getActivity().getDrawable(R.drawable.sort_down));
            sortPriceUp.setImageDrawable(getActivity().getDrawable(R.drawable.sort_up));

            if (mSearchRouteAdapter != null && mSearchRouteAdapter.getSearchRouteList() != null) {
                sortTime(1, mSearchRouteAdapter.getSearchRouteList());
            }
        } else if (v.getId() == R.id.filter) {
            // The filter activity gets the full route list through the static
            // Constants.SEARCH_LIST, not through the intent, so that field must be set before the
            // activity starts.
            Intent intent = new Intent(getActivity(), BookingBusFilterActivity.class);
            Constants.SEARCH_LIST = mRouteList;

            // Request code 1 is the value onActivityResult checks for before it applies the
            // returned selections.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.booking_bus_ticket_selection_fragment, container, false);

        mRouteList = new ArrayList<>();
        mRouteFilterList = new ArrayList<>();

        mBack = rootView.findViewById(R.id.ivBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is delegated to the host activity's back handling.
                getActivity().onBackPressed();
            }
        });

        mListView = rootView.findViewById(R.id.listRoute);

        mNumberRoute = rootView.findViewById(R.id.numberRoute);
        mDateRoute = rootView.findViewById(R.id.dateRoute);
        mFromPlace = rootView.findViewById(R.id.fromPlace);
        mToPlace = rootView.findViewById(R.id.toPlace);

        // Header texts come from the fragment arguments; without arguments the layout's default
        // texts stay.
        if (getArguments() != null) {
            mDateRoute.setText(getArguments().getString("dateRoute"));
            mFromPlace.setText(getArguments().getString("fromPlace"));
            mToPlace.setText(getArguments().getString("toPlace"));
        }

        // The search request comes from the hosting activity's intent extras, not from the
        // fragment arguments. The activity must be started with extras, or this dereference
        // throws.
        Bundle bundle = getActivity().getIntent().getExtras();
        carBookingSearchRouteRequest = (CarBookingSearchRouteRequest) bundle.getSerializable("carBookingSearchRouteRequest");

        sortTimeUp = rootView.findViewById(R.id.sortTimeUp);
        sortTimeUp.setOnClickListener(this);
        sortTimeDown = rootView.findViewById(R.id.sortTimeDown);
        sortTimeDown.setOnClickListener(this);
        sortPriceDown = rootView.findViewById(R.id.sortPriceDown);
        sortPriceDown.setOnClickListener(this);
        sortPriceUp = rootView.findViewById(R.id.sortPriceUp);
        sortPriceUp.setOnClickListener(this);

        mFilter = rootView.findViewById(R.id.filter);
        mFilter.setOnClickListener(this);

        // A search is started only when a request is present. Otherwise the list stays empty and
        // the adapter stays null.
        if (carBookingSearchRouteRequest != null) {
            searchAsync = new SearchDestinationAsyncTask(carBookingSearchRouteRequest);
            searchAsync.execute();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (searchAsync != null) {
            searchAsync.cancel(true);
            searchAsync = null;
        }
        if (mGetSeatMapTask != null) {
            mGetSeatMapTask.cancel(true);
            mGetSeatMapTask = null;
        }
        super.onDestroyView();
    }

    /**
     * The network call runs in the background and returns the raw reply string. All parsing, list
     * building and dialogs happen in onPostExecute on the main thread.
     */
    private class SearchDestinationAsyncTask extends AsyncTask<String, String, String> {

        /**
         * The progress dialog is built from the activity when the task object is created in
         * onCreateView, before execute is called.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(BookingBusSearchRouteFragment.this.getActivity());
        private final CarBookingSearchRouteRequest mCarBookingSearchRouteRequest;

        public SearchDestinationAsyncTask(CarBookingSearchRouteRequest searchRouteRequest) {
            mCarBookingSearchRouteRequest = searchRouteRequest;
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs off the main thread; the service's reply is passed unparsed to onPostExecute.
            String out = BusServiceCommon.carBooking(mCarBookingSearchRouteRequest);
            Log.e("------OUT", out);
            return out;

        }

        @Override
        protected void onCancelled() {
            // Clears the field only if it still refers to this task, so a reference to a newer
            // task is not wiped out.
            if (searchAsync == this) {
                searchAsync = null;
            }
            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            // Cleared first so the fragment no longer holds a finished task, and the dialog is
            // hidden before any result or error dialog appears.
            searchAsync = null;
            pDialog.hide();
            CarBookingSearchRouteResponse mCarBookingSearchRouteResponse = null;
            // A null or empty reply skips parsing and goes to the final else, which sets the count
            // to 0 and shows an error dialog.
            if (s != null & !"".equalsIgnoreCase(s)) {
                Gson gson = new Gson();

                // A Gson failure is caught and logged and leaves the response null, which leads to
                // the generic not-found dialog below.
                try {
                    mCarBookingSearchRouteResponse = gson.fromJson(s, CarBookingSearchRouteResponse.class);

                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (mCarBookingSearchRouteResponse == null) {
                    new AwesomeErrorDialog(BookingBusSearchRouteFragment.this.getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Không tìm thấy dữ liệu")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                } else {
                    // Only response code "101" is handled as success. Any other code shows the
                    // partner's error description under a different title, with the count set to
                    // 0.
                    if (mCarBookingSearchRouteResponse.getResponseCode().equalsIgnoreCase("101")) {
                        if (mCarBookingSearchRouteResponse.getData() != null) {
                            // Null data and empty data are handled the same way: the count is set
                            // to 0 and an error dialog is shown.
                            if (mCarBookingSearchRouteResponse.getData().size() > 0) {

                                // mRouteList now references the response list, while its elements
                                // are added into the separate list created in onCreateView.
                                // Sorting the display therefore leaves mRouteList's order
                                // untouched until a no-filter result makes the two the same
                                // object.
                                mRouteList = mCarBookingSearchRouteResponse.getData();
                                mRouteFilterList.addAll(mRouteList);

                                // The adapter is built over mRouteFilterList. Its BuyItNowListener
                                // fires for a route's buy action, separately from the row click
                                // set below.
                                mSearchRouteAdapter = new BookingBusSearchRouteAdapter(getActivity(),
                                        mRouteFilterList, new BookingBusSearchRouteAdapter.BuyItNowListener() {
                                    @Override
                                    public void onItemClick(Datum data) {

                                        // Every request field is a fixed literal except the trip
                                        // code, which comes from the first departure time of the
                                        // chosen route. The route must therefore have at least one
                                        // departure time.
                                        GetSeatMapRequest mGetSeatMapRequest = new GetSeatMapRequest(
                                                "get_seat_map",
                                                "1.0.6",
                                                "2380",
                                                "",
                                                "",
                                                "39",
                                                "",
                                                data.getRoute().getDepartureTimes().get(0).getTripCode(),
                                                "");

                                        // A new task is created on each tap and stored so
                                        // onDestroyView can cancel it; any previous reference is
                                        // overwritten.
                                        mGetSeatMapTask = new GetSeatmapTask(mGetSeatMapRequest, data);
                                        mGetSeatMapTask.execute();
                                    }
                                });

                                if (mCarBookingSearchRouteResponse.getData() != null) {
                                    mNumberRoute
                                            .setText(getResources().getString(R.string.number_route,
                                                    mCarBookingSearchRouteResponse.getData().size()));
                                } else {
                                    mNumberRoute
                                            .setText(getResources().getString(R.string.number_route, 0));
                                }

                                // Sets the initial order to descending fare. This call must follow
                                // the adapter assignment because sortPrice calls
                                // notifyDataSetChanged on mSearchRouteAdapter. The sort icons are
                                // not updated to show this order.
                                sortPrice(2, mSearchRouteAdapter.getSearchRouteList());

                                // The adapter is attached after sorting, so the first draw already
                                // shows the sorted order.
                                mListView.setAdapter(mSearchRouteAdapter);

                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // The item is taken from the adapter by position, so it
                                        // matches the displayed sorted or filtered order and not
                                        // mRouteList.
                                        Datum item = mSearchRouteAdapter.getItem(position);
                                        BottomSheetDialogFragment bottomSheetDialogFragment = new BookingBusDetailBottomSheet();

                                        // The bottom sheet receives the chosen route, the header
                                        // texts and the original search request. dateRoute is
                                        // stored with putSerializable, which works because String
                                        // is Serializable.
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("datum", item);
                                        bundle.putString("fromPlace", mFromPlace.getText().toString());
                                        bundle.putString("toPlace", mToPlace.getText().toString());
                                        bundle.putSerializable("searchRouteRequest", carBookingSearchRouteRequest);
                                        bundle.putSerializable("dateRoute", mDateRoute.getText().toString());
                                        bottomSheetDialogFragment.setArguments(bundle);
                                        // Shown through the activity's support fragment manager
                                        // under a fixed tag.
                                        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "bookingBusDetailBottomSheet");

                                    }
                                });

                            } else {
                                mNumberRoute
                                        .setText(getResources().getString(R.string.number_route, 0));
                                new AwesomeErrorDialog(BookingBusSearchRouteFragment.this.getActivity())
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .setTitle(getString(R.string.app_name))
                                        .setMessage("Không tìm thấy thông tin chuyến xe")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {

                                            }
                                        })
                                        .show();
                            }
                        } else {
                            mNumberRoute
                                    .setText(getResources().getString(R.string.number_route, 0));
                            new AwesomeErrorDialog(BookingBusSearchRouteFragment.this.getActivity())
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Không tìm thấy thông tin chuyến xe")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    })
                                    .show();
                        }
                    } else {
                        mNumberRoute
                                .setText(getResources().getString(R.string.number_route, 0));
                        new AwesomeErrorDialog(BookingBusSearchRouteFragment.this.getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(mCarBookingSearchRouteResponse.getErrorDescFromPartner())
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                }

            } else {
                mNumberRoute
                        .setText(getResources().getString(R.string.number_route, 0));
                new AwesomeErrorDialog(BookingBusSearchRouteFragment.this.getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Không tìm thấy thông tin chuyến đi")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }

        }
    }

    // type 1 sorts by ascending fare, any other value by descending fare; ties are ordered by departure time
    public void sortPrice(int type, List<Datum> mList) {
        // Descending fare: d2's fare is compared with d1's, so if d2's fare compares higher the
        // result is positive and d2 is placed before d1. When fares are equal, d1's departure time
        // is compared with d2's, so the earlier departure comes first. Only the first entry of
        // each route's departure times is used.
        final Comparator<Datum> decrementComparator = new Comparator<Datum>() {
            public int compare(Datum d1, Datum d2) {

                int objValue = d2.getRoute().getDepartureTimes().get(0).getFare().getOriginal().compareTo(
                        d1.getRoute().getDepartureTimes().get(0).getFare().getOriginal());
                // Alias for d1's first departure time; it is used for both the tie-break and the
                // fare comparison.
                DepartureTime d = d1.getRoute().getDepartureTimes().get(0);
                if (objValue == 0) {
                    return d.getDepartureTime().compareTo(d2.getRoute().getDepartureTimes().get(0).getDepartureTime()
                    );
                } else {
                    return d2.getRoute().getDepartureTimes().get(0).getFare().getOriginal().compareTo(
                            d.getFare().getOriginal()
                    );
                }

            }
        };
        // Ascending fare: d1's fare is compared with d2's, so the lower fare comes first. Equal
        // fares are ordered by earlier first departure time, the same tie-break as the descending
        // comparator.
        final Comparator<Datum> incrementComparator = new Comparator<Datum>() {
            public int compare(Datum d1, Datum d2) {

                int objValue = d1.getRoute().getDepartureTimes().get(0).getFare().getOriginal().compareTo(
                        d2.getRoute().getDepartureTimes().get(0).getFare().getOriginal()
                );

                if (objValue == 0) {
                    return d1.getRoute().getDepartureTimes().get(0).getDepartureTime().compareTo(
                            d2.getRoute().getDepartureTimes().get(0).getDepartureTime()
                    );
                } else {
                    return d1.getRoute().getDepartureTimes().get(0).getFare().getOriginal().compareTo(
                            d2.getRoute().getDepartureTimes().get(0).getFare().getOriginal()
                    );
                }

            }
        };

        Comparator<Datum> comparator;
        // Any value other than 1 gives descending order; the callers in this class pass only 1 or
        // 2.
        if (type == 1) {
            comparator = incrementComparator;
        } else {
            comparator = decrementComparator;
        }
        // The list is sorted in place. Callers pass the adapter's own list, so only a notify is
        // needed afterwards. Collections.sort is stable, so routes with equal fare and time keep
        // their relative order.
        Collections.sort(mList, comparator);

        // Requires the adapter to exist; both callers reach this only after the adapter has been
        // created.
        mSearchRouteAdapter.notifyDataSetChanged();
    }

    // type 1 sorts by ascending departure time, any other value by descending departure time; ties are ordered by fare
    public void sortTime(int type, List<Datum> mList) {
        // Ascending departure time, using the first departure entry of each route. When times
        // compare equal, d1's fare is compared with d2's, so the cheaper route comes first.
        final Comparator<Datum> incrementComparator = new Comparator<Datum>() {
            public int compare(Datum d1, Datum d2) {

                int objValue = d1.getRoute().getDepartureTimes().get(0).getDepartureTime().compareTo(
                        d2.getRoute().getDepartureTimes().get(0).getDepartureTime()
                );
                DepartureTime d = d1.getRoute().getDepartureTimes().get(0);
                if (objValue == 0) {
                    return d.getFare().getOriginal().compareTo(
                            d2.getRoute().getDepartureTimes().get(0).getFare().getOriginal());
                } else {
                    return d.getDepartureTime().compareTo(
                            d2.getRoute().getDepartureTimes().get(0).getDepartureTime()
                    );
                }
            }
        };
        // Descending time: d2's time is compared with d1's, so if d2 departs later it is placed
        // first. The tie-break still compares d1's fare with d2's, so equal times stay in
        // ascending fare order.
        final Comparator<Datum> decrementComparator = new Comparator<Datum>() {
            public int compare(Datum d1, Datum d2) {

                int objValue = d2.getRoute().getDepartureTimes().get(0).getDepartureTime().compareTo(
                        d1.getRoute().getDepartureTimes().get(0).getDepartureTime()
                );

                DepartureTime d = d1.getRoute().getDepartureTimes().get(0);

                if (objValue == 0) {
                    return d.getFare().getOriginal().compareTo(
                            d2.getRoute().getDepartureTimes().get(0).getFare().getOriginal()
                    );
                } else {
                    return d2.getRoute().getDepartureTimes().get(0).getDepartureTime().compareTo(
                            d1.getRoute().getDepartureTimes().get(0).getDepartureTime()
                    );
                }

            }
        };

        Comparator<Datum> comparator;
        // As in sortPrice, only type 1 gives ascending order and every other value gives
        // descending order.
        if (type == 1) {
            comparator = incrementComparator;
        } else {
            comparator = decrementComparator;
        }
        Collections.sort(mList, comparator);

        // Redraws the rows after the in-place sort; the adapter must already exist.
        mSearchRouteAdapter.notifyDataSetChanged();
    }

    /**
     * Created on each buy tap for one route. On success it replaces this fragment with the seat
     * map fragment, passing the route it was constructed with.
     */
    public class GetSeatmapTask extends AsyncTask<String, String, String> {
        /**
         * The progress dialog is built from the activity when the buy tap creates the task.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(BookingBusSearchRouteFragment.this.getActivity());
        private final GetSeatMapRequest mGetSeatMapRequest;
        private final Datum mDatum;

        public GetSeatmapTask(GetSeatMapRequest getSeatMapRequest, Datum datum) {
            mGetSeatMapRequest = getSeatMapRequest;
            mDatum = datum;
        }

        @Override
        protected String doInBackground(String... params) {

            // Fetches the raw seat map reply off the main thread.
            String out = BusServiceCommon.getSeatMap(mGetSeatMapRequest);
            Log.e("------OUT", out);
            return out;

        }

        @Override
        protected void onCancelled() {
            // Clears the field unconditionally, unlike the search task, which first checks that
            // the field still points to itself.
            mGetSeatMapTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            // Cleared before any navigation, so the onDestroyView triggered by the fragment
            // replace below finds nothing to cancel.
            mGetSeatMapTask = null;

            GetSeatMapResponse mGetSeatMapResponse = null;
            // A null or empty reply skips parsing and goes to the final else branch, which shows
            // the seat-list error.
            if (s != null & !"".equalsIgnoreCase(s)) {
                Gson gson = new Gson();

                // On a parse failure the dialog is hidden and the null response leads into the
                // seat-list error dialog below.
                try {
                    mGetSeatMapResponse = gson.fromJson(s, GetSeatMapResponse.class);

                } catch (Exception e) {
                    pDialog.hide();
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (mGetSeatMapResponse == null) {
                    pDialog.hide();
                    new AwesomeErrorDialog(BookingBusSearchRouteFragment.this.getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Không tìm thấy thông tin danh sách ghế.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                } else {
                    // As with the search, only response code "101" counts as success; any other
                    // code shows the partner's error description.
                    if (mGetSeatMapResponse.getResponseCode().equalsIgnoreCase("101")) {
                        if (mGetSeatMapResponse.getData() != null && mGetSeatMapResponse.getData() != null) {
                            // Passes the search request, the chosen route, the seat map data and
                            // the three header texts to the seat map fragment.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("carBookingSearchRouteRequest", carBookingSearchRouteRequest);
                            bundle.putSerializable("datum", mDatum);
                            bundle.putSerializable("data", mGetSeatMapResponse.getData());
                            bundle.putString("dateRoute", mDateRoute.getText().toString());
                            bundle.putString("fromPlace", mFromPlace.getText().toString());
                            bundle.putString("toPlace", mToPlace.getText().toString());

                            Fragment fragment = new BookingBusGetSeatMapFragment();
                            fragment.setArguments(bundle);
                            // Replaces the content of the R.id.fragment container and adds the
                            // change to the back stack, so Back returns to this list.
                            // commitAllowingStateLoss lets the transaction go through even if the
                            // activity's state was saved while the request was running, where a
                            // plain commit would throw IllegalStateException.
                            getFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment, fragment)
                                    .commitAllowingStateLoss();

                            // The progress dialog is hidden only after the transaction has been
                            // queued.
                            pDialog.hide();

                        } else {
                            pDialog.hide();
                            new AwesomeErrorDialog(BookingBusSearchRouteFragment.this.getActivity())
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
                    } else {
                        // A non-success code hides the progress dialog and shows the partner's
                        // error text under the app name.
                        pDialog.hide();
                        new AwesomeErrorDialog(BookingBusSearchRouteFragment.this.getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.app_name))
                                .setMessage(mGetSeatMapResponse.getErrorDescFromPartner())
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                }

            } else {
                // A null or empty reply hides the progress dialog and shows the same seat-list
                // error as a failed parse.
                pDialog.hide();
                new AwesomeErrorDialog(BookingBusSearchRouteFragment.this.getActivity())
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

}
