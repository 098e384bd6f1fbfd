/*
 * Binds the scroll containers, headers and event layouts of a MultiScheduleView to its fields by
 * resource ID through ButterKnife's required lookups. Each lookup fails with an exception naming
 * the quoted field when the ID is missing from v or the view belongs to another class.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.ScalableScrollView;

public class MultiScheduleView_ViewBinding implements Unbinder {

    public MultiScheduleView_ViewBinding(MultiScheduleView target, View v) {
        // Hours and events each get a HorizontalScrollView, while the headers sit in a vertical
        // ScrollView, and all of them must be present for construction to succeed.
        target.scheduleHoursHorizontalScrollView = Utils.findRequiredViewAsType(v, R.id.view_multi_schedule_hours_scroll_view, "field 'scheduleHoursHorizontalScrollView'", HorizontalScrollView.class);
        target.scheduleHoursView = Utils.findRequiredViewAsType(v, R.id.view_multi_schedule_hours_view, "field 'scheduleHoursView'", ScheduleHoursView.class);
        target.scheduleHeadersScrollView = Utils.findRequiredViewAsType(v, R.id.view_multi_schedule_headers_scroll_view, "field 'scheduleHeadersScrollView'", ScrollView.class);
        target.scheduleHeadersLinearLayout = Utils.findRequiredViewAsType(v, R.id.view_multi_schedule_headers_linear_layout, "field 'scheduleHeadersLinearLayout'", LinearLayout.class);
        // scalableScrollView is bound from the events scroll view ID, not from an ID named after
        // the field.
        target.scalableScrollView = Utils.findRequiredViewAsType(v, R.id.view_multi_schedule_events_scroll_view, "field 'scalableScrollView'", ScalableScrollView.class);
        target.scheduleEventsHorizontalScrollView = Utils.findRequiredViewAsType(v, R.id.view_multi_schedule_events_horizontal_scroll_view, "field 'scheduleEventsHorizontalScrollView'", HorizontalScrollView.class);
        target.scheduleEventsLinearLayout = Utils.findRequiredViewAsType(v, R.id.view_multi_schedule_events_linear_layout, "field 'scheduleEventsLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
