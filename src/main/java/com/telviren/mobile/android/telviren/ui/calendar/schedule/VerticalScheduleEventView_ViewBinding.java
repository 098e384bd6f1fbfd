/*
 * Binds the border, labels and recurring icon of a VerticalScheduleEventView by resource ID when
 * constructed. Each required lookup fails with an exception naming the quoted field if the view is
 * missing from v or, for the typed lookups, belongs to another class.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class VerticalScheduleEventView_ViewBinding implements Unbinder {

    public VerticalScheduleEventView_ViewBinding(VerticalScheduleEventView target, View v) {
        // The border is looked up untyped, and its ID lacks the vertical prefix that the other IDs
        // in this binder carry.
        target.leftBorderView = Utils.findRequiredView(v, R.id.view_schedule_event_left_border_view, "field 'leftBorderView'");
        target.nameTextView = Utils.findRequiredViewAsType(v, R.id.view_vertical_schedule_event_name_text_view, "field 'nameTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(v, R.id.view_vertical_schedule_event_description_text_view, "field 'descriptionTextView'", TextView.class);
        target.startTimeTextView = Utils.findRequiredViewAsType(v, R.id.view_vertical_schedule_event_start_time_text_view, "field 'startTimeTextView'", TextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(v, R.id.view_vertical_schedule_event_status_text_view, "field 'statusTextView'", TextView.class);
        target.recurringIconImageView = Utils.findRequiredViewAsType(v, R.id.view_vertical_schedule_event_recurring_icon_image_view, "field 'recurringIconImageView'", IconImageView.class);
    }

    @Override
    public void unbind() {
    }
}
