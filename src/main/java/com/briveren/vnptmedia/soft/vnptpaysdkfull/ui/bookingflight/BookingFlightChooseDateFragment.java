/*
 * Builds the picker from the values handed to newInstance, which keeps them in plain fields rather
 * than in fragment arguments. onCreateView applies them in a fixed order: the title from the type,
 * the selection mode from the trip kind, the earlier picks, and last the caller's listeners. The
 * two getters let the caller change the title and the calendar once the view exists; before
 * onCreateView both return null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarView2;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.ptrstovka.calendarview2.OnRangeSelectedListener;

import java.util.ArrayList;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Bottom sheet with the flight date picker. Round trip picks a range, one way a single day; the
 * picks go straight to the caller's listeners, and type (1 departure, 2 return) names the end the
 * title asks for. The days already chosen are shown selected.
 */
public class BookingFlightChooseDateFragment extends BottomSheetDialogFragment {
    private boolean isAround;
    private int mType;
    private ArrayList<CalendarDay> mSelectedDates;
    private OnDateSelectedListener mOnDateSelectedListener;
    private OnRangeSelectedListener mOnRangeSelectedListener;
    private TextView mCalendarTitle;
    private CalendarView2 mCalendarView;

    /**
     * Any type other than 2 gets the departure title. selectedDates may be null or empty, which
     * leaves the calendar with nothing selected.
     */
    public static BookingFlightChooseDateFragment newInstance(boolean isAround, OnDateSelectedListener onDateSelectedListener,
                                                              OnRangeSelectedListener onRangeSelectedListener, int type,
                                                              ArrayList<CalendarDay> selectedDates) {
        BookingFlightChooseDateFragment fragment = new BookingFlightChooseDateFragment();
        fragment.isAround = isAround;
        fragment.mOnDateSelectedListener = onDateSelectedListener;
        fragment.mOnRangeSelectedListener = onRangeSelectedListener;
        fragment.mType = type;
        fragment.mSelectedDates = selectedDates;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_flight_choose_date_fragment, container, false);
        mCalendarTitle = view.findViewById(R.id.tvTitle);
        mCalendarView = view.findViewById(R.id.calendarView);
        mCalendarTitle.setText(mType == 2 ? "Chọn ngày về" : "Chọn ngày đi");
        mCalendarView.setSelectionMode(isAround ? CalendarView2.SELECTION_MODE_RANGE : CalendarView2.SELECTION_MODE_SINGLE);
        // In range mode only the first and last entries count: for a list of three days, the range
        // runs from the first day to the third. Single mode shows only the first entry.
        if (mSelectedDates != null && !mSelectedDates.isEmpty()) {
            if (isAround) {
                mCalendarView.selectRange(mSelectedDates.get(0), mSelectedDates.get(mSelectedDates.size() - 1));
            } else {
                mCalendarView.setDateSelected(mSelectedDates.get(0), true);
            }
        }
        // The listeners are attached only after the earlier picks have been placed.
        mCalendarView.setOnDateChangedListener(mOnDateSelectedListener);
        mCalendarView.setOnRangeSelectedListener(mOnRangeSelectedListener);
        return view;
    }

    public TextView getCalendarTitle() {
        return mCalendarTitle;
    }

    public CalendarView2 getCalendarView() {
        return mCalendarView;
    }
}
