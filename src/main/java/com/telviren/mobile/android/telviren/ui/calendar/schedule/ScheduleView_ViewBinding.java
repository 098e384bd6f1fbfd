/*
 * Binder that fills the four child fields of ScheduleView by id from the source view, requiring
 * each to exist and to be of the declared class, so a layout missing one fails when binding.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule;

import android.view.View;
import android.widget.LinearLayout;

import androidx.percentlayout.widget.PercentFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.ScalableScrollView;

public class ScheduleView_ViewBinding implements Unbinder {

    public ScheduleView_ViewBinding(ScheduleView view, View source) {
        view.allDayEventsView = Utils.findRequiredViewAsType(source, R.id.view_schedule_all_day_events_view, "field 'allDayEventsView'", ScheduleAllDayEventsView.class);
        view.hoursLayout = Utils.findRequiredViewAsType(source, R.id.view_schedule_hours_layout, "field 'hoursLayout'", LinearLayout.class);
        view.eventsLayout = Utils.findRequiredViewAsType(source, R.id.view_schedule_events_layout, "field 'eventsLayout'", PercentFrameLayout.class);
        view.scalableScrollView = Utils.findRequiredViewAsType(source, R.id.view_schedule_scalable_scroll_view, "field 'scalableScrollView'", ScalableScrollView.class);
    }

    /**
     * Clears nothing, so the four fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
