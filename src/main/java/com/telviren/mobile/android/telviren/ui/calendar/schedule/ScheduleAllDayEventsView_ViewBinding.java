/*
 * Binds the all-day label and the layout holding all-day events in a ScheduleAllDayEventsView by
 * resource ID, failing with an exception naming the field if either is missing or belongs to
 * another class.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ScheduleAllDayEventsView_ViewBinding implements Unbinder {

    public ScheduleAllDayEventsView_ViewBinding(ScheduleAllDayEventsView target, View v) {
        target.allDayTextView = Utils.findRequiredViewAsType(v, R.id.view_schedule_all_day_events_all_day_text_view, "field 'allDayTextView'", TextView.class);
        target.eventsLayout = Utils.findRequiredViewAsType(v, R.id.view_schedule_all_day_events_events_layout, "field 'eventsLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
