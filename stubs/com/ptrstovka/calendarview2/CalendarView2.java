// Stand-in for the CalendarView2 library (not served by the registry): a month grid, built in code, where days are picked one at a time or as a range.
package com.ptrstovka.calendarview2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows one month (‹ and › change it) with the picked days in the selection colour. In single mode
 * a tap picks a day, or unpicks it when already picked, and calls the OnDateSelectedListener. In
 * range mode the first tap picks one end (OnDateSelectedListener) and the next tap the other end:
 * every day between them is picked and the OnRangeSelectedListener gets them in order. selectRange
 * only shows a range; it doesn't change which end the next tap sets.
 */
public class CalendarView2 extends LinearLayout {

    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_RANGE = 3;

    private static final String[] WEEK_DAYS = {"T2", "T3", "T4", "T5", "T6", "T7", "CN"};

    private final List<CalendarDay> selected = new ArrayList<>();
    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final LinearLayout grid;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private int selectionColor = Color.parseColor("#00BCD4");
    private CalendarDay rangeStart;
    private OnDateSelectedListener dateListener;
    private OnRangeSelectedListener rangeListener;

    public CalendarView2(Context context) {
        this(context, null);
    }

    public CalendarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = new LinearLayout(context);
        header.addView(cell("‹"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        title = cell("");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f));
        header.addView(cell("›"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.getChildAt(0).setOnClickListener(v -> showMonth(-1));
        header.getChildAt(2).setOnClickListener(v -> showMonth(1));
        addView(header);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        rangeListener = listener;
    }

    /** SELECTION_MODE_SINGLE or SELECTION_MODE_RANGE; clears the picked days. */
    public void setSelectionMode(int mode) {
        selectionMode = mode;
        selected.clear();
        rangeStart = null;
        render();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    /** Picks or unpicks one day (single mode keeps at most one) and shows its month. */
    public void setDateSelected(CalendarDay day, boolean pick) {
        if (selectionMode == SELECTION_MODE_SINGLE) selected.clear();
        selected.remove(day);
        if (pick) {
            selected.add(day);
            goTo(day);
        }
        render();
    }

    /** Shows every day from first to last as picked, and the month of first. */
    public void selectRange(CalendarDay first, CalendarDay last) {
        selected.clear();
        selected.addAll(daysBetween(first, last));
        goTo(first);
        render();
    }

    private void onDayTapped(CalendarDay day) {
        if (selectionMode == SELECTION_MODE_RANGE && rangeStart != null) {
            List<CalendarDay> range = rangeStart.isAfter(day) ? daysBetween(day, rangeStart) : daysBetween(rangeStart, day);
            rangeStart = null;
            selected.clear();
            selected.addAll(range);
            render();
            if (rangeListener != null) rangeListener.onRangeSelected(this, range);
            return;
        }
        boolean pick = selectionMode == SELECTION_MODE_RANGE || !selected.contains(day);
        selected.clear();
        if (pick) selected.add(day);
        if (selectionMode == SELECTION_MODE_RANGE) rangeStart = day;
        render();
        if (dateListener != null) dateListener.onDateSelected(this, day, pick);
    }

    private static List<CalendarDay> daysBetween(CalendarDay first, CalendarDay last) {
        List<CalendarDay> days = new ArrayList<>();
        Calendar c = first.getCalendar();
        for (CalendarDay d = first; !d.isAfter(last); d = CalendarDay.from(c)) {
            days.add(d);
            c.add(Calendar.DATE, 1);
        }
        return days;
    }

    private void goTo(CalendarDay day) {
        month.set(day.getYear(), day.getMonth(), 1);
    }

    private void showMonth(int step) {
        month.add(Calendar.MONTH, step);
        render();
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setText(text);
        return cell;
    }

    private void render() {
        title.setText("Tháng " + (month.get(Calendar.MONTH) + 1) + "/" + month.get(Calendar.YEAR));
        grid.removeAllViews();
        LinearLayout row = new LinearLayout(getContext());
        for (String name : WEEK_DAYS) row.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        grid.addView(row);
        Calendar c = (Calendar) month.clone();
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday first
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            TextView cell = cell("");
            if (i >= offset) {
                c.set(Calendar.DAY_OF_MONTH, i - offset + 1);
                final CalendarDay day = CalendarDay.from(c);
                cell.setText(String.valueOf(day.getDay()));
                if (selected.contains(day)) {
                    cell.setBackgroundColor(selectionColor);
                    cell.setTextColor(Color.WHITE);
                }
                cell.setOnClickListener(v -> onDayTapped(day));
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        while (row.getChildCount() < 7) row.addView(cell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
