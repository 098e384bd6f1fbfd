/*
 * Bridges the calendar library's date callback to CalendarView: on a selection it recolours the
 * today circle and then forwards the converted date to CalendarView.Listener.
 */
package com.telviren.mobile.android.telviren.ui.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.telviren.mobile.android.telviren.utils.DateUtils;

import java.time.LocalDate;

/**
 * Installed by CalendarView in place of any outside listener; converts the library date to java.time
 * before notifying.
 */
public final class CalendarDateSelectedListener implements OnDateSelectedListener {

    public final CalendarView calendar;

    public CalendarDateSelectedListener(CalendarView calendar) {
        this.calendar = calendar;
    }

    @Override
    public final void onDateSelected(MaterialCalendarView widget, CalendarDay day, boolean selected) {
        CalendarView calendar = this.calendar;

        // Selecting today sets the circle to the primary colour, and selecting any other day gives
        // it the decorator's stored colour, so the circle shows primary only while today is
        // selected.
        if (selected) {
            LocalDate localDate2 = CalendarView.toLocalDate(day);

            calendar.todayDecorator.setHighlighted(DateUtils.isToday(localDate2));
        }

        if (selected) {
            CalendarView.Listener listener = calendar.listener;

            // With no listener set, the highlight still updates but the date is not reported, and
            // a deselection reports nothing at all.
            if (listener != null) {
                LocalDate localDate4 = CalendarView.toLocalDate(day);

                listener.onDateSelected(localDate4);
            }
        } else {
            calendar.getClass();
        }
    }
}
