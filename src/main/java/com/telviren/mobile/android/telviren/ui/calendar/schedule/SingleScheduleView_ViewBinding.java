/*
 * Binds the all-day events view, hours view, events view and scalable scroll view of a
 * SingleScheduleView by resource ID. Each required lookup fails with an exception naming the field
 * if the view is absent or belongs to another class.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.ScalableScrollView;

public class SingleScheduleView_ViewBinding implements Unbinder {

    public SingleScheduleView_ViewBinding(SingleScheduleView target, View v) {
        target.allDayEventsView = Utils.findRequiredViewAsType(v, R.id.view_schedule_all_day_events_view, "field 'allDayEventsView'", ScheduleAllDayEventsView.class);
        // scheduleHoursView and scheduleEventsView come from IDs ending in layout, yet they are
        // cast to the custom view classes.
        target.scheduleHoursView = Utils.findRequiredViewAsType(v, R.id.view_schedule_hours_layout, "field 'scheduleHoursView'", ScheduleHoursView.class);
        target.scheduleEventsView = Utils.findRequiredViewAsType(v, R.id.view_schedule_events_layout, "field 'scheduleEventsView'", ScheduleEventsView.class);
        target.scalableScrollView = Utils.findRequiredViewAsType(v, R.id.view_schedule_scalable_scroll_view, "field 'scalableScrollView'", ScalableScrollView.class);
    }

    @Override
    public void unbind() {
    }
}
