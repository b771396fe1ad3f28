/*
 * Collects a flight search from the user (departure and arrival places, one-way or round-trip
 * dates, a passenger mix and an optional airline brand) and runs it as a background search whose
 * results open the next screen. onCreateView builds the widgets once and seeds a round trip from
 * today to three days later. onClick handles every button, onActivityResult receives chosen
 * places, and two calendar listeners feed dates back from the date-picker dialog. departureCode,
 * arrivalCode, departTime, returnTime, isAround and the three passenger counts are the shared
 * state that the continue button packs into a SearchFlyRequest. attemptSearchTicket checks that
 * request and starts SearchFlightTask, which parses the JSON reply and either shows an error
 * dialog or, after a two-second delay, swaps in the results fragment with the search state in its
 * arguments.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarView2;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.ptrstovka.calendarview2.OnRangeSelectedListener;
import com.tooltip.Tooltip;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightListviewBottomSheetAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightItemBottomSheet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.TooltipWindow;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Acts as the click listener for all of its own buttons and as a brand-list ItemListener. Its
 * state lives in fields because onCreateView reuses the cached view.
 */
public class BookingFlightBuyTicketFragment extends Fragment implements View.OnClickListener, BookingFlightListviewBottomSheetAdapter.ItemListener {
    private static final String TAG = BookingFlightBuyTicketFragment.class.getName();
    /**
     * The search currently running, or null. Starting a new search cancels or drops the previous
     * one, and the task nulls this field when it finishes or is cancelled.
     */
    private SearchFlightTask mSearchFlightTask = null;
    private ImageView mAddWasBorn;
    private ImageView mMinusWasBorn;
    private ImageView mAddAdult;
    private ImageView mMinusAdult;
    private ImageView mAddChild;
    private ImageView mMinusChild;
    private Button mContinue;
    /**
     * Passenger counts start at one adult. sumPeople caches their total and is recomputed only at
     * the end of onClick when a count changed, so the 9-passenger checks compare against the total
     * as it stood before the current click.
     */
    private int countAdult = 1, countChildren = 0, countWasBorn = 0, sumPeople = 1;
    /**
     * Airport codes of the chosen places. An empty string means that side is not chosen yet, which
     * keeps the continue button grey and fails validation in attemptSearchTicket.
     */
    private String departureCode = "";
    private String arrivalCode = "";
    /**
     * Root view, inflated once and returned again on later onCreateView calls, so widget state
     * survives a return from the back stack.
     */
    private View view;
    private CustomTextView mNumberAdult;
    private CustomTextView mNumberChild;
    private CustomTextView mNumberWasBorn;
    private BottomSheetBehavior behavior;
    private CustomTextView mFromPlace;
    private CustomTextView mToPlace;
    private ImageView mSwitchDestination;
    private RelativeLayout mFlightCompanyLayout;
    private Button mOneWay;
    private Button mTwoWay;
    /**
     * True for a round trip. It decides whether the date picker works on mRangeSelectedDate or on
     * mSingleSelectedDate, and whether a return date is checked.
     */
    private boolean isAround;

    /**
     * Which end of the range the date picker edits: 1 for the departure date, 2 for the return
     * date. The date-field clicks set it and each completed range selection flips it.
     */
    private int mType;

    // DateTime
    private CustomTextView mStartTime;
    private CustomTextView mEndTime;
    private LinearLayout mEndTimeLayout;
    private LinearLayout mStartTimeLayout;

    private OnDateSelectedListener mOnDateSelectedListener;
    private OnRangeSelectedListener mOnRangeSelectedListener;

    /**
     * One-way selection; it holds exactly one day from onCreateView on, because onDateSelected
     * clears it before adding.
     */
    private List<CalendarDay> mSingleSelectedDate;
    /**
     * Round-trip selection as [departure, return]. onCreateView, onRangeSelected and updateRange
     * keep it at two entries, which updateRange's set(1, ...) relies on.
     */
    private List<CalendarDay> mRangeSelectedDate;

    private BookingFlightChooseDateFragment mFlightChooseDateFragment;
    /**
     * Dates sent in the request. They come from DateProc.Timestamp2YYYYMMDD and are parsed back
     * with the pattern yyyy-MM-dd when the continue button compares them.
     */
    private String departTime = "";
    private String returnTime = "";
    /**
     * Shows the chosen brand label. The continue handler maps this text, not a stored id, to the
     * airline code.
     */
    private CustomTextView mFlightBrand;
    // BottomSheet
    private BottomSheetDialog mBottomSheetDialog;
    private RecyclerView mRecyclerView;
    private BookingFlightListviewBottomSheetAdapter mFlightBrandAdapter;
    /**
     * Brand options shown in the bottom sheet, rebuilt by createItems on every onCreateView.
     */
    private List<FlightItemBottomSheet> mListItem;

    private CustomTextView mFromPlaceAirport, mToPlaceAirport;
    TooltipWindow mAdultInfo;
    private ImageView mGuideAdult;
    private ImageView mGuideChild;
    private ImageView mGuideWasBorn;

    /**
     * Inflates and wires the screen only on the first call. The place-airport lookups and the
     * brand list are redone on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything inside this block runs only for the first inflation; later calls reuse the
        // same widgets, listeners and dates.
        if (view == null) {
            view = inflater.inflate(R.layout.booking_flight_buy_ticket_fragment, container, false);

            ImageView btnBack = view.findViewById(R.id.ivBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // Created once with the tooltip layout; the info icons below show their text through
            // Tooltip.Builder in onClick instead.
            mAdultInfo = new TooltipWindow(getActivity(), R.layout.tooltip_layout);

            mGuideAdult = view.findViewById(R.id.adultInfo);
            mGuideAdult.setOnClickListener(this);

            mGuideChild = view.findViewById(R.id.childInfo);
            mGuideChild.setOnClickListener(this);

            mGuideWasBorn = view.findViewById(R.id.wasBornInfo);
            mGuideWasBorn.setOnClickListener(this);

            mFromPlace = view.findViewById(R.id.fromPlace);
            mFromPlace.setOnClickListener(this);
            mToPlace = view.findViewById(R.id.toPlace);
            mToPlace.setOnClickListener(this);

            // New screens start in round-trip mode, matching the button styling set just below.
            isAround = true;

            mOneWay = view.findViewById(R.id.oneWay);
            mOneWay.setOnClickListener(this);
            // The selected trip button gets the ripple drawable with white text, and the other
            // gets a transparent background with black text. The oneWay and twoWay handlers swap
            // these looks.
            mOneWay.setBackgroundColor(getResources().getColor(R.color.transparent));
            mOneWay.setTextColor(getResources().getColor(R.color.black));

            mTwoWay = view.findViewById(R.id.twoWay);
            mTwoWay.setOnClickListener(this);
            mTwoWay.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mTwoWay.setTextColor(getResources().getColor(R.color.white));

            // Time
            mType = 1;
            mStartTime = view.findViewById(R.id.startTime);
            mEndTime = view.findViewById(R.id.endTime);

            mEndTimeLayout = view.findViewById(R.id.endTimeLayout);
            mEndTimeLayout.setOnClickListener(this);

            mStartTimeLayout = view.findViewById(R.id.startTimeLayout);
            mStartTimeLayout.setOnClickListener(this);

            mRangeSelectedDate = new ArrayList<>();
            mSingleSelectedDate = new ArrayList<>();

            // Departure defaults to today. It is shown as the weekday followed by day/month/year
            // and stored as departTime.
            mStartTime.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(Calendar.getInstance().getTime())))
                    + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(Calendar.getInstance().getTime())));
            mSingleSelectedDate.add(CalendarDay.today());
            departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(Calendar.getInstance().getTime()));

            // The default return date is three days after today; for example, a departure on the
            // 10th gives a return on the 13th. Both days seed mRangeSelectedDate.
            if (isAround) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, 3);

                mEndTime.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(c.getTime())))
                        + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(c.getTime())));
                returnTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(c.getTime()));

                mRangeSelectedDate.add(CalendarDay.today());
                mRangeSelectedDate.add(CalendarDay.from(c));
            } else {
                departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(Calendar.getInstance().getTime()));
            }
            // Called by the date picker for each tapped day. One-way mode replaces the single
            // date. Round-trip mode moves one end of the range through updateRange and then
            // rereads both ends from mRangeSelectedDate.
            mOnDateSelectedListener = new OnDateSelectedListener() {
                @Override
                public void onDateSelected(CalendarView2 view, CalendarDay date, boolean selected) {
                    Calendar c = Calendar.getInstance();
                    // Copies the picked day into a Calendar that keeps the current time of day;
                    // the same c is reused below to format each range end.
                    c.set(date.getYear(), date.getMonth(), date.getDay());
                    Date curDate = c.getTime();

                    if (!isAround) {
                        mStartTime.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(curDate)))
                                + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(curDate)));
                        departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(curDate));

                        // mSingleSelectedDate changes only on a selection, but the label and
                        // departTime follow any tap.
                        if (selected) {
                            mSingleSelectedDate.clear();
                            mSingleSelectedDate.add(date);
                        }
                    } else {
                        // While the departure end is being edited, the title shows the return-date
                        // prompt, and the departure-date prompt otherwise.
                        if (mType == 1) {
                            mFlightChooseDateFragment.getCalendarTitle().setText("Chọn ngày về");
                        } else {
                            mFlightChooseDateFragment.getCalendarTitle().setText("Chọn ngày đi");
                        }
                        updateRange(date, c);

                        // c is reset to the range's first day after updateRange may have reordered
                        // the ends, so the labels always show the earlier date as departure.
                        c.set(mRangeSelectedDate.get(0).getYear(), mRangeSelectedDate.get(0).getMonth(), mRangeSelectedDate.get(0).getDay());
                        Date mStartCurDate = c.getTime();
                        mStartTime.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(mStartCurDate)))
                                + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(mStartCurDate)));
                        departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(mStartCurDate));

                        c.set(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getYear(), mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getMonth(), mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getDay());
                        Date mEndCurDate = c.getTime();
                        mEndTime.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(mEndCurDate)))
                                + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(mEndCurDate)));
                        returnTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(mEndCurDate));
                    }
                }
            };

            // Called when the picker completes a range. Only the first and last of dates are kept,
            // the edited end flips for the next opening, and the dialog is closed.
            mOnRangeSelectedListener = new OnRangeSelectedListener() {
                @Override
                public void onRangeSelected(CalendarView2 view, List<CalendarDay> dates) {
                    mRangeSelectedDate.clear();
                    mRangeSelectedDate.add(0, dates.get(0));
                    mRangeSelectedDate.add(1, dates.get(dates.size() - 1));

                    // Flipping mType means the next tap in the picker starts from the other end of
                    // the range.
                    if (mType == 1) {
                        mType = 2;
                    } else if (mType == 2) {
                        mType = 1;
                    }
                    view.setSelectionColor(Color.parseColor("#00BCD4"));

                    PLog.d(TAG, PLog.LogCategory.UI, " - onRageSelected");
                    mStartTime.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(mRangeSelectedDate.get(0).getCalendar().getTime())))
                            + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(mRangeSelectedDate.get(0).getCalendar().getTime())));
                    departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(mRangeSelectedDate.get(0).getCalendar().getTime()));

                    mEndTime.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getCalendar().getTime())))
                            + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getCalendar().getTime())));
                    returnTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getCalendar().getTime()));
                    // Null only if the picker was never opened from this fragment.
                    if (mFlightChooseDateFragment != null) {
                        mFlightChooseDateFragment.dismiss();
                    }
                }
            };

            mSwitchDestination = view.findViewById(R.id.switchDestination);
            mSwitchDestination.setOnClickListener(this);

            mAddAdult = view.findViewById(R.id.addAdult);
            mAddAdult.setOnClickListener(this);

            mMinusAdult = view.findViewById(R.id.minusAdult);
            mMinusAdult.setOnClickListener(this);

            mAddChild = view.findViewById(R.id.addChild);
            mAddChild.setOnClickListener(this);

            mMinusChild = view.findViewById(R.id.minusChild);
            mMinusChild.setOnClickListener(this);

            mAddWasBorn = view.findViewById(R.id.addWasBorn);
            mAddWasBorn.setOnClickListener(this);

            mMinusWasBorn = view.findViewById(R.id.minusWasBorn);
            mMinusWasBorn.setOnClickListener(this);

            mNumberWasBorn = view.findViewById(R.id.numberWasBorn);
            mNumberAdult = view.findViewById(R.id.numberAdult);
            mNumberChild = view.findViewById(R.id.numberChild);

            mContinue = view.findViewById(R.id.continue_button);
            mContinue.setOnClickListener(this);

            mFlightCompanyLayout = view.findViewById(R.id.chooseFlightBrand);
            mFlightCompanyLayout.setOnClickListener(this);

            // The inline bottom sheet has empty callbacks; only showBottomSheetDialog and
            // onItemClick change its state, and both collapse it.
            behavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(View bottomSheet, int newState) {

                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            });

            mFlightBrand = view.findViewById(R.id.flightBrand);
        }
        // These lookups and the brand list sit outside the one-time block, so the brand options
        // are rebuilt each time the view is returned.
        mFromPlaceAirport = view.findViewById(R.id.fromPlaceAirport);
        mToPlaceAirport = view.findViewById(R.id.toPlaceAirport);

        mListItem = new ArrayList<>();
        mListItem.addAll(createItems());
        return view;
    }

    /**
     * Handles every button on the screen by view id. After the branch runs, the total and the
     * continue button are refreshed if a passenger count changed.
     */
    @Override
    public void onClick(View v) {
        // Tooltip
        Typeface mTypeface = Typeface.createFromAsset(getContext().getAssets(),
                "OpenSans-Regular.ttf");
        Tooltip.Builder tooltipBuilder = new Tooltip.Builder(v, R.style.ToolTip).setTypeface(mTypeface).setCancelable(true).setDismissOnClick(false)
                .setCornerRadius(20f).setBackgroundColor(Color.parseColor("#2e3038")).setGravity(Gravity.TOP);

        // Stays empty unless the continue branch maps a brand label to a code.
        String mFlightCode = "";

        // Set when a passenger count changed, to refresh the total and the continue button
        boolean ok = false;

        int id = v.getId();
        // Both place pickers use request code 1; onActivityResult tells them apart by the "type"
        // extra it reads from the result.
        if (id == R.id.fromPlace) {
            Intent intentFrom = new Intent(getActivity(), BookingFlightSearchDestinationActivity.class);
            intentFrom.putExtra("type", "FROM");
            startActivityForResult(intentFrom, 1);

        } else if (id == R.id.toPlace) {
            Intent intentTo = new Intent(getActivity(), BookingFlightSearchDestinationActivity.class);
            intentTo.putExtra("type", "TO");
            startActivityForResult(intentTo, 1);

        } else if (id == R.id.oneWay) {
            // Acts only when leaving round-trip mode. It hides the return field and restores the
            // departure from the single-date selection, leaving the round-trip range intact for a
            // later switch back.
            if (isAround) {
                mTwoWay.setTextColor(getResources().getColor(R.color.black));
                mTwoWay.setBackgroundColor(getResources().getColor(R.color.transparent));

                mOneWay.setTextColor(getResources().getColor(R.color.white));
                mOneWay.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));

                isAround = false;

                mEndTimeLayout.setVisibility(View.GONE);

                mStartTime.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(mSingleSelectedDate.get(0).getCalendar().getTime())))
                        + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(mSingleSelectedDate.get(0).getCalendar().getTime())));

                departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(mSingleSelectedDate.get(0).getCalendar().getTime()));
            }

        } else if (id == R.id.twoWay) {
            // Switching back restores both labels and both times from mRangeSelectedDate, which
            // also replaces any returnTime that a one-way search overwrote.
            if (!isAround) {
                mOneWay.setTextColor(getResources().getColor(R.color.black));
                mOneWay.setBackgroundColor(getResources().getColor(R.color.transparent));

                mTwoWay.setTextColor(getResources().getColor(R.color.white));
                mTwoWay.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));

                isAround = true;

                mEndTimeLayout.setVisibility(View.VISIBLE);

                mStartTime.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(mRangeSelectedDate.get(0).getCalendar().getTime())))
                        + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(mRangeSelectedDate.get(0).getCalendar().getTime())));
                departTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(mRangeSelectedDate.get(0).getCalendar().getTime()));

                mEndTime.setText(DateProc.convertDayOfWeek(DateProc.getDayInWeek(DateProc.createDateTimestamp(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getCalendar().getTime())))
                        + " " + DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getCalendar().getTime())));
                returnTime = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).getCalendar().getTime()));
            }

        } else if (id == R.id.switchDestination) {
            // Swaps the displayed place names, their codes and airport labels. When only one side
            // is filled, it moves to the other side; when both are empty, nothing changes.
            if (mFromPlace.getText().equals("")) {
                if (mToPlace.getText().equals("")) {

                } else {
                    mFromPlace.setText(mToPlace.getText().toString());
                    mToPlace.setText(null);
                }
            } else {
                if (mToPlace.getText().equals("")) {
                    mToPlace.setText(mFromPlace.getText().toString());
                    mFromPlace.setText(null);
                } else {
                    String mTmp = mToPlace.getText().toString();
                    mToPlace.setText(mFromPlace.getText().toString());
                    mFromPlace.setText(mTmp);
                }
            }
            // Codes, airport labels and their visibility are swapped whatever the name branch
            // above did, so each code stays paired with its airport label.
            String mTmpCode = departureCode;
            departureCode = arrivalCode;
            arrivalCode = mTmpCode;
            String mTmpAirport = mFromPlaceAirport.getText().toString();
            mFromPlaceAirport.setText(mToPlaceAirport.getText().toString());
            mToPlaceAirport.setText(mTmpAirport);
            int mTmpVisibility = mFromPlaceAirport.getVisibility();
            mFromPlaceAirport.setVisibility(mToPlaceAirport.getVisibility());
            mToPlaceAirport.setVisibility(mTmpVisibility);

        } else if (id == R.id.addAdult) {
            // The cap of 9 is checked against sumPeople before this click; for example, 6 adults
            // and 3 children give 9, so another adult is refused with the alert.
            if (sumPeople >= 9) {
                alert("Số lượng hành khách tối đa cho một lần đặt vé là 9 người.");
                return;
            }
            countAdult++;
            mNumberAdult.setText("" + countAdult);
            ok = true;

        } else if (id == R.id.minusAdult) {
            // An adult is removed only while adults are above zero and outnumber infants;
            // otherwise the alert about adults versus infants appears. For example, 2 adults with
            // 2 infants shows the alert, while 2 adults with 1 infant drops to 1.
            if (countAdult <= 0 || countAdult <= countWasBorn) {
                if (countAdult > countWasBorn) {

                } else {
                    alert("Số lượng người lớn phải lớn hơn hoặc bằng số lượng em bé.");
                }
            } else {
                // adult
                countAdult--;
                mNumberAdult.setText("" + countAdult);
                ok = true;
            }

        } else if (id == R.id.addChild) {
            // Same 9-passenger cap as for adults; children have no ratio rule.
            if (sumPeople >= 9) {
                alert("Số lượng hành khách tối đa cho một lần đặt vé là 9 người.");
                return;
            }
            countChildren++;

            // children
            mNumberChild.setText("" + countChildren);
            ok = true;

        } else if (id == R.id.minusChild) {
            // Children cannot go below zero; a click at zero does nothing and shows no alert.
            if (countChildren <= 0) {

            } else {
                countChildren--;

                mNumberChild.setText("" + countChildren);
                ok = true;
            }

        } else if (id == R.id.addWasBorn) {
            // An infant is added only while infants are fewer than adults and the total is under
            // 9, and the cap message takes priority when both limits apply. For example, 2 adults
            // and 1 infant allow a second infant, then 2 >= 2 refuses a third.
            if (countWasBorn >= countAdult || sumPeople >= 9) {
                if (sumPeople >= 9) {
                    alert("Số lượng hành khách tối đa cho một lần đặt vé là 9 người.");
                } else {
                    if (countWasBorn >= countAdult) {
                        alert("Số lượng hành khách em bé phải nhỏ hơn số lượng người lớn.");
                    }
                }
            } else {
                countWasBorn++;

                mNumberWasBorn.setText("" + countWasBorn);
                ok = true;
            }

        } else if (id == R.id.minusWasBorn) {
            // Infants cannot go below zero; a click at zero is ignored silently.
            if (countWasBorn <= 0) {

            } else {
                countWasBorn--;

                mNumberWasBorn.setText("" + countWasBorn);
                ok = true;
            }

        } else if (id == R.id.adultInfo) {
            // The three info icons reuse the same builder and differ only in text.
            tooltipBuilder.setText("Bạn được chọn tối đa \n09 người bao gồm người lớn,\ntrẻ em và em bé.");
            tooltipBuilder.show();

        } else if (id == R.id.childInfo) {
            tooltipBuilder.setText("Trẻ em có thể đi một mình");
            tooltipBuilder.show();

        } else if (id == R.id.wasBornInfo) {
            tooltipBuilder.setText("Một người lớn chỉ được đi kèm 01 em bé");
            tooltipBuilder.show();

        } else if (id == R.id.continue_button) {
            // isContinue stays 1, and nothing is sent, only when a round trip has its return
            // before its departure.
            int isContinue = 1;
            SearchFlyRequest mSearchFlyRequest = null;
            boolean isDate;

            // A parse failure leaves isDate true, so an unreadable date does not block the search
            // here. A return one day before departure gives a negative difference and isDate
            // false.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = null;
            Date d2 = null;
            try {
                d1 = f.parse(departTime);
                d2 = f.parse(returnTime);
                long diff = d2.getTime() - d1.getTime();
                isDate = (diff < 0) ? false : true;
            } catch (ParseException e) {
                e.printStackTrace();
                isDate = true;
            }

            // Maps the brand label to a two-letter code. Any other label, such as the all-brands
            // entry, sends an empty code.
            switch (mFlightBrand.getText().toString()) {
                case "Vietnam Airlines":
                    mFlightCode = "VN";
                    break;

                case "Vietjet Air":
                    mFlightCode = "VJ";
                    break;

                case "JetStar":
                    mFlightCode = "BL";
                    break;

                case "Bamboo Airways":
                    mFlightCode = "QH";
                    break;

                default:
                    mFlightCode = "";
                    break;
            }

            // One-way searches reuse departTime as returnTime. This overwrites the field until
            // two-way is chosen again.
            if (!isAround) {/*Nếu là một chiều*/
                isContinue = 0;
                returnTime = departTime;
                try {
                    // Any running search is cancelled before a new request is built, so its
                    // onCancelled hides its progress dialog and only the newest reply is handled.
                    if (mSearchFlightTask != null) {
                        mSearchFlightTask.cancel(true);
                        mSearchFlightTask = null;
                    }
                } catch (Exception exx) {
                    Log.e("---exxx", exx.getMessage().toString());
                }
                // The request takes the codes, dates and counts as they are now; the ints are
                // copied and the strings are immutable, so later edits on this screen do not
                // change it.
                SearchFlightInput mSearchFlightInput = new SearchFlightInput(mFlightCode, departureCode, arrivalCode, departTime, returnTime, countAdult, countChildren, countWasBorn, isAround);
                mSearchFlyRequest = new SearchFlyRequest("search_flights", "1.0.6", "2380", "38", System.currentTimeMillis() + "", mSearchFlightInput, "");
            } else {
                // A round trip whose return comes before its departure shows this dialog and sends
                // nothing.
                if (!isDate) { /*Kiểm tra ngày về nếu nhỏ thơn ngày đi chèn pop-up ngày về nhỏ hơn ngày đi*/
                    new AwesomeErrorDialog(getActivity())
                            .setTitle("VNPT PAY")
                            .setMessage("Bạn đã chọn ngày về nhỏ hơn ngày đi. " + "Vui lòng chọn lại.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                } else {
                    // Same cancel-then-build sequence as the one-way branch, reached only with
                    // valid date order.
                    try {
                        if (mSearchFlightTask != null) {
                            mSearchFlightTask.cancel(true);
                            mSearchFlightTask = null;
                        }
                    } catch (Exception exx) {
                        Log.e("---exxx", exx.getMessage().toString());
                    }
                    SearchFlightInput mSearchFlightInput = new SearchFlightInput(mFlightCode, departureCode, arrivalCode, departTime, returnTime, countAdult, countChildren, countWasBorn, isAround);
                    mSearchFlyRequest = new SearchFlyRequest("search_flights", "1.0.6", "2380", "38", System.currentTimeMillis() + "", mSearchFlightInput, "");
                    isContinue = 0;
                }

            }

            // Either branch that built a request reaches attemptSearchTicket, which still checks
            // places, dates and passengers.
            if (isContinue == 0) {
                attemptSearchTicket(mSearchFlyRequest);
            }

        } else if (id == R.id.chooseFlightBrand) {
            showBottomSheetDialog();

        } else if (id == R.id.startTimeLayout) {
            // Opening from the departure field sets mType to 1, so the picker edits the departure
            // end.
            if (v.getId() == R.id.startTimeLayout) {
                mType = 1;
            } else {
                mType = 2;
            }

            // The picker gets a copy of the active selection, so its changes reach this fragment
            // only through the two listeners.
            mFlightChooseDateFragment = BookingFlightChooseDateFragment.newInstance(isAround, mOnDateSelectedListener, mOnRangeSelectedListener, mType,
                    isAround ? new ArrayList<CalendarDay>(mRangeSelectedDate) : new ArrayList<CalendarDay>(mSingleSelectedDate));
            mFlightChooseDateFragment.show(getActivity().getSupportFragmentManager(), "BookingFlightChooseDateFragment");

        } else if (id == R.id.endTimeLayout) {
            // Opening from the return field sets mType to 2, so the picker edits the return end.
            if (v.getId() == R.id.startTimeLayout) {
                mType = 1;
            } else {
                mType = 2;
            }

            mFlightChooseDateFragment = BookingFlightChooseDateFragment.newInstance(isAround, mOnDateSelectedListener, mOnRangeSelectedListener, mType,
                    isAround ? new ArrayList<CalendarDay>(mRangeSelectedDate) : new ArrayList<CalendarDay>(mSingleSelectedDate));
            mFlightChooseDateFragment.show(getActivity().getSupportFragmentManager(), "BookingFlightChooseDateFragment");
        }

        // The total and the button colour are refreshed only after a count actually changed;
        // refused clicks either return early or leave ok false.
        if (ok) {
            sumPeople = countAdult + countChildren + countWasBorn;
            setButtonContinue();
        }

    }

    /**
     * Receives the place chosen in the search activity. A place whose code equals the other side's
     * code is refused with an alert. Otherwise its name, code and airport label are stored for
     * that side, and the continue button colour is refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers and other request codes leave the places unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            SearchFlightDestination mFlightDestination = b.getParcelable("destinationObject");

            // This local mType is the picker type string and hides the int field of the same name
            // inside this method.
            String mType = (String) data.getExtras().getSerializable("type");

            // Check from == to
            if (mType.equals("FROM")) {
                // The comparison applies only once the other side is set; an empty arrivalCode
                // accepts any departure.
                if (!arrivalCode.equals("")) {
                    if (mFlightDestination.getCodeName().equals(arrivalCode)) {
                        alert("Bạn đã chọn điểm đi và điểm đến trùng nhau. Vui lòng chọn lại.");
                    } else {
                        // From
                        mFromPlace.setText(mFlightDestination.getName());
                        departureCode = mFlightDestination.getCodeName();
                        mFromPlaceAirport.setText(departureCode);
                        mFromPlaceAirport.setVisibility(View.VISIBLE);
                    }
                } else {
                    // From
                    mFromPlace.setText(mFlightDestination.getName());
                    departureCode = mFlightDestination.getCodeName();
                    mFromPlaceAirport.setText(departureCode);
                    mFromPlaceAirport.setVisibility(View.VISIBLE);
                }

            } else if (mType.equals("TO")) {
                // Mirror of the FROM branch: the new arrival is compared with departureCode only
                // when a departure exists.
                if (!departureCode.equals("")) {
                    if (mFlightDestination.getCodeName().equals(departureCode)) {
                        alert("Bạn đã chọn điểm đi và điểm đến trùng nhau. Vui lòng chọn lại.");
                    } else {
                        mToPlace.setText(mFlightDestination.getName());
                        arrivalCode = mFlightDestination.getCodeName();

                        mToPlaceAirport.setText(arrivalCode);
                        mToPlaceAirport.setVisibility(View.VISIBLE);
                    }
                } else {
                    mToPlace.setText(mFlightDestination.getName());
                    arrivalCode = mFlightDestination.getCodeName();

                    mToPlaceAirport.setText(arrivalCode);
                    mToPlaceAirport.setVisibility(View.VISIBLE);
                }
            } else {
                // An unknown type ends here without touching the continue button.
                return;
            }
            // Check button continue
            setButtonContinue();
        }
    }

    /**
     * Greys the continue button when there are no passengers or either place is missing. Only the
     * background changes; clicks still reach onClick, and attemptSearchTicket repeats these
     * checks.
     */
    private void setButtonContinue() {
        if (sumPeople <= 0 || "".equalsIgnoreCase(departureCode) || "".equalsIgnoreCase(arrivalCode)) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        }
    }

    /**
     * Moves one end of the two-day range to the clicked day, keeping start before end, then
     * redraws the picker's range. With a range from the 10th to the 13th, editing the start (mType
     * 1) turns a click on the 8th into 8–13, on the 15th into 13–15, and on the 11th into 11–13.
     * Editing the end turns the 8th into 8–10, the 15th into 10–15, and the 11th into 10–11.
     * mFlightChooseDateFragment must be the open picker.
     */
    private void updateRange(CalendarDay clickedDay, Calendar c) {
        if (mType == 1) { // Change first selected date
            if (mRangeSelectedDate.size() > 0) {
                if (mRangeSelectedDate.get(0).isAfter(clickedDay)) {
                    mRangeSelectedDate.set(0, CalendarDay.from(c));
                } else if (mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).isBefore(clickedDay)) {
                    mRangeSelectedDate.set(0, mRangeSelectedDate.get(mRangeSelectedDate.size() - 1));
                    mRangeSelectedDate.set(1, CalendarDay.from(c));
                } else {
                    mRangeSelectedDate.set(0, CalendarDay.from(c));
                }
            }
        } else {
            if (mRangeSelectedDate.get(0).isAfter(clickedDay)) {
                mRangeSelectedDate.set(1, mRangeSelectedDate.get(0));
                mRangeSelectedDate.set(0, CalendarDay.from(c));
            } else if (mRangeSelectedDate.get(mRangeSelectedDate.size() - 1).isBefore(clickedDay)) {
                mRangeSelectedDate.set(1, CalendarDay.from(c));
            } else {
                mRangeSelectedDate.set(1, CalendarDay.from(c));
            }
        }

        // Drawing the range from the sorted list keeps the picker in step with the labels that
        // onDateSelected sets afterwards.
        CalendarView2 mCalendarView = mFlightChooseDateFragment.getCalendarView();
        mCalendarView.selectRange(mRangeSelectedDate.get(0), mRangeSelectedDate.get(mRangeSelectedDate.size() - 1));
    }

    /**
     * Shows an error dialog with the given message. The button callback is empty, so pressing it
     * does nothing further.
     */
    private void alert(String message) {
        new AwesomeErrorDialog(getActivity())
                .setTitle("Thông Báo")
                .setMessage(message)
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.bus_exceed_choose_accept))
                .show();
    }

    /**
     * Validates the request in order: departure place, arrival place, departure date, return date
     * (round trip only), then passenger total. It shows a dialog for the first missing item only.
     * When everything is present, it creates and starts a new SearchFlightTask; the old reference
     * is dropped here because the continue branch has already cancelled it.
     */
    private void attemptSearchTicket(SearchFlyRequest searchFlyRequest) {
        boolean error = false;

        if (TextUtils.isEmpty(searchFlyRequest.getSearchFlightInput().getDepartureCode())) {
            error = true;
            new AwesomeErrorDialog(getActivity())
                    .setTitle("Thông Báo")
                    .setMessage("Vui lòng chọn nơi đi!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
        } else if (TextUtils.isEmpty(searchFlyRequest.getSearchFlightInput().getArrivalCode())) {
            error = true;
            new AwesomeErrorDialog(getActivity())
                    .setTitle("Thông Báo")
                    .setMessage("Vui lòng chọn nơi đến!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
        } else if (TextUtils.isEmpty(searchFlyRequest.getSearchFlightInput().getDepartTime())) {
            error = true;
            new AwesomeErrorDialog(getActivity())
                    .setTitle("Thông Báo")
                    .setMessage("Vui lòng chọn ngày đi!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
        } else if (isAround && TextUtils.isEmpty(searchFlyRequest.getSearchFlightInput().getReturnTime())) {
            error = true;
            new AwesomeErrorDialog(getActivity())
                    .setTitle("Thông Báo")
                    .setMessage("Vui lòng chọn ngày về!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
        } else if (sumPeople <= 0) {
            error = true;
            new AwesomeErrorDialog(getActivity())
                    .setTitle("Thông Báo")
                    .setMessage("Chưa chọn hành khách!")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .show();
        }

        if (!error) {
            try {
                if (mSearchFlightTask != null) mSearchFlightTask = null;
            } catch (Exception exx) {
            }
            mSearchFlightTask = new SearchFlightTask(searchFlyRequest);
            mSearchFlightTask.execute();
        }
    }

    /**
     * Opens a new bottom-sheet dialog listing mListItem each time, after collapsing the inline
     * sheet. Picking an item closes the dialog and copies the item's first text into mFlightBrand,
     * which the continue branch later maps to a code.
     */
    private void showBottomSheetDialog() {
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        final View mView = getActivity().getLayoutInflater().inflate(R.layout.booking_flight_brand_company_bottom_sheet, null);

        mRecyclerView = mView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFlightBrandAdapter = new BookingFlightListviewBottomSheetAdapter(getActivity(), mListItem, 1, new BookingFlightListviewBottomSheetAdapter.ItemListener() {
            @Override
            public void onItemClick(FlightItemBottomSheet item) {
                // The dismiss listener nulls mBottomSheetDialog, so a click reported after
                // dismissal leaves the label unchanged.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                    mFlightBrand.setText(item.getText1());
                }
                mFlightBrandAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.setAdapter(mFlightBrandAdapter);

        mBottomSheetDialog.setContentView(mView);
        mBottomSheetDialog.show();

        // Set after show(); clearing the field lets the null check in the item callback detect a
        // closed dialog.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Builds the brand options with the all-brands entry first, the only one created with true as
     * its third argument. Each item's first text is the label that ends up in mFlightBrand.
     */
    private List<FlightItemBottomSheet> createItems() {
        List<FlightItemBottomSheet> mItems = new ArrayList<>();
        FlightItemBottomSheet mAllItem = new FlightItemBottomSheet("Tất cả", "", true);
        mItems.add(mAllItem);

        FlightItemBottomSheet mVietnamAirlinesItem = new FlightItemBottomSheet("Vietnam Airlines", "", false);
        mItems.add(mVietnamAirlinesItem);

        FlightItemBottomSheet mJetstarItem = new FlightItemBottomSheet("Jetstar", "", false);
        mItems.add(mJetstarItem);

        FlightItemBottomSheet mVietjetAirItem = new FlightItemBottomSheet("Vietjet Air", "", false);
        mItems.add(mVietjetAirItem);

        return mItems;
    }

    /**
     * Collapses the inline bottom sheet when an item is reported through this fragment's own
     * listener.
     */
    @Override
    public void onItemClick(FlightItemBottomSheet item) {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Cancels a running search before the view goes away, so its onPostExecute never shows dialogs
     * or swaps fragments for a destroyed view; AsyncTask then calls onCancelled, which hides the
     * progress dialog.
     */
    @Override
    public void onDestroyView() {
        if (mSearchFlightTask != null) {
            mSearchFlightTask.cancel(true);
            mSearchFlightTask = null;
        }
        super.onDestroyView();
    }

    /**
     * Runs one flight search. It shows a progress dialog, calls FlightServiceCommon.searchFlight
     * off the main thread, and handles the raw reply on the main thread. As an inner class it
     * reads and writes the fragment's fields directly, including mSearchFlightTask and the state
     * passed on to the results screen.
     */
    public class SearchFlightTask extends AsyncTask<String, String, String> {
        private final SearchFlyRequest mSearchFlyRequest;
        /**
         * The progress dialog is bound to the activity present when the task is constructed.
         */
        final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        public SearchFlightTask(SearchFlyRequest searchFlyRequest) {
            mSearchFlyRequest = searchFlyRequest;
        }

        @Override
        protected String doInBackground(String... params) {
            // The service call runs on AsyncTask's worker thread; execute() passes no params and
            // none are read.
            String res = FlightServiceCommon.searchFlight(mSearchFlyRequest);
            Log.e("------OUT", res);
            return res;
        }

        @Override
        protected void onPostExecute(final String result) {
            // Clearing mSearchFlightTask first lets the next search start without cancelling this
            // finished task.
            mSearchFlightTask = null;
            // The dialog is hidden before any result dialog is built, so the two never overlap.
            pDialog.hide();
            AwesomeErrorDialog alert = null;
            SearchFlyResponse mSearchFlyResponse = null;

            // A null or empty reply and an unparseable reply each end in an error dialog; only a
            // parsed reply with code "101" and a non-empty list opens the results.
            if (result != null && !"".equalsIgnoreCase(result)) {
                ObjectMapper mapperMoSo = new ObjectMapper();
                try {

                    // Jackson reports malformed or unmappable JSON as an IOException, which leaves
                    // mSearchFlyResponse null and leads to the no-data dialog.
                    mSearchFlyResponse = mapperMoSo.readValue(result, SearchFlyResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (mSearchFlyResponse == null)
                    alert = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle("Thông Báo")
                            .setMessage("Không tìm thấy dữ liệu").setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                else {
                    // Only this response code continues toward the result list; any other code
                    // looks up its message in Constants.ERRORS_FLYNOW.
                    if (mSearchFlyResponse.getResponseCode().equalsIgnoreCase("101")) {
                        // Either the outer or the inner data being null means no flights, reported
                        // with the same message as an empty list.
                        if (mSearchFlyResponse.getData() == null || mSearchFlyResponse.getData().getData() == null) {
                            alert = new AwesomeErrorDialog(getActivity())
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle("Thông Báo")
                                    .setMessage("Không tìm thấy thông tin chuyến bay").setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    });
                        } else {
                            // Created before the size check and used only when the list is
                            // non-empty.
                            final BookingFlightDepartSearchResultFragment fragment = new BookingFlightDepartSearchResultFragment();
                            if (mSearchFlyResponse.getData().getData().size() > 0) {


                                Bundle mBundle = new Bundle();
                                // The list is cast to Serializable for the bundle. The results
                                // screen also receives the request, both dates, the trip type and
                                // the three counts as they are when the reply arrives.
                                mBundle.putSerializable("listDataSearchFlight", (Serializable) mSearchFlyResponse.getData().getData());
                                mBundle.putSerializable("searchFlyRequest", mSearchFlyRequest);
                                mBundle.putString("departTime", departTime);
                                mBundle.putString("returnTime", returnTime);
                                mBundle.putBoolean("isAround", isAround);
                                mBundle.putInt("countAdult", countAdult);
                                mBundle.putInt("countChildren", countChildren);
                                mBundle.putInt("countWasBorn", countWasBorn);

                                // The switch happens two seconds later; onTick is empty, so the
                                // 1000 ms interval has no visible effect.
                                new CountDownTimer(2000, 1000) {

                                    public void onTick(long millisUntilFinished) {

                                    }

                                    public void onFinish() {
                                        // getFragmentManager is null once this fragment is
                                        // detached, and then the delayed switch is skipped.
                                        // commitAllowingStateLoss lets the commit go through even
                                        // after the activity has saved its state.
                                        if (getFragmentManager() != null) {
                                            fragment.setArguments(mBundle);
                                            getFragmentManager()
                                                    .beginTransaction()
                                                    .addToBackStack(null)
                                                    .replace(R.id.fragment, fragment)
                                                    .commitAllowingStateLoss();
                                        }
                                    }
                                }.start();

                            } else {
                                alert = new AwesomeErrorDialog(getActivity())
                                        .setButtonText(getString(R.string.dialog_ok_button))
                                        .setTitle("Thông Báo")
                                        .setMessage("Không tìm thấy thông tin chuyến bay").setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {

                                            }
                                        });
                            }

                        }
                    } else {
                        // Codes without an entry in the map fall back to the generic no-flights
                        // message.
                        alert = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle("Thông Báo")
                                .setMessage(Constants.ERRORS_FLYNOW.get(mSearchFlyResponse.getResponseCode()) != null
                                        ? Constants.ERRORS_FLYNOW.get(mSearchFlyResponse.getResponseCode())
                                        : "Không tìm thấy thông tin chuyến bay").setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                    }
                }
            } else {
                alert = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle("Thông Báo")
                        .setMessage("Không tìm thấy thông tin chuyến bay").setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        });
            }

            // At most one dialog is built per reply; the successful path leaves alert null and
            // shows nothing here.
            if (alert != null)
                alert.show();
        }

        /**
         * A cancelled task hides its own progress dialog and clears mSearchFlightTask; onPostExecute
         * does not run for it.
         */
        @Override
        protected void onCancelled() {
            mSearchFlightTask = null;
            pDialog.hide();
        }

        /**
         * Runs on the main thread before doInBackground, so the progress dialog stays visible for
         * the whole request.
         */
        @Override
        protected void onPreExecute() {
            pDialog.show();
            super.onPreExecute();
        }
    }
}
