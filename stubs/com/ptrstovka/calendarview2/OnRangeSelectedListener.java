// Stand-in for the CalendarView2 library (not served by the registry): told when a range of days is picked.
package com.ptrstovka.calendarview2;

import java.util.List;

public interface OnRangeSelectedListener {
    void onRangeSelected(CalendarView2 widget, List<CalendarDay> dates);
}
