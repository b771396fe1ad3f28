/*
 * A bottom sheet holding a single-selection calendar whose date changes go directly to the
 * listener given to newInstance.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ptrstovka.calendarview2.CalendarView2;
import com.ptrstovka.calendarview2.OnDateSelectedListener;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Bottom sheet to pick the issue date of the identity card; a tap goes to the caller's listener. */
public class IssueDateBottemSheetFragment extends BottomSheetDialogFragment {
    /**
     * Set only through newInstance and kept in this field, not in the arguments, so an instance
     * built any other way, such as one the system restores, starts with it null.
     */
    private OnDateSelectedListener mOnDateSelectedListener;

    public static IssueDateBottemSheetFragment newInstance(OnDateSelectedListener onDateSelectedListener) {
        IssueDateBottemSheetFragment fragment = new IssueDateBottemSheetFragment();
        fragment.mOnDateSelectedListener = onDateSelectedListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.issue_date_bottem_sheet_fragment, container, false);
        CalendarView2 calendarView = view.findViewById(R.id.calendarView);
        // Single mode allows one selected date at a time.
        calendarView.setSelectionMode(CalendarView2.SELECTION_MODE_SINGLE);
        // The caller's listener is registered as is, so the calendar calls it directly on each
        // selection change.
        calendarView.setOnDateChangedListener(mOnDateSelectedListener);
        return view;
    }
}
