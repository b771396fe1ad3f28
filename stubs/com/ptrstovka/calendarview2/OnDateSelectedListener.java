// Stand-in for the CalendarView2 library (not served by the registry): told when a day is picked or unpicked.
package com.ptrstovka.calendarview2;

public interface OnDateSelectedListener {
    void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected);
}
