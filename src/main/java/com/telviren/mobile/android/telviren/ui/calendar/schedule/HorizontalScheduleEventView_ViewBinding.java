/*
 * Binds the child views of a HorizontalScheduleEventView to its fields by resource ID when
 * constructed, using ButterKnife's required lookups. Each lookup fails with an exception naming
 * the quoted field if the ID is absent from source, and the typed lookups also fail when the view
 * belongs to another class.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class HorizontalScheduleEventView_ViewBinding implements Unbinder {

    public HorizontalScheduleEventView_ViewBinding(HorizontalScheduleEventView target, View source) {
        // The left border is fetched as a plain View, so any view class with that ID is accepted.
        target.leftBorderView = Utils.findRequiredView(source, R.id.view_horizontal_schedule_event_left_border_view, "field 'leftBorderView'");
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.view_horizontal_schedule_event_name_text_view, "field 'nameTextView'", TextView.class);
        target.startTimeTextView = Utils.findRequiredViewAsType(source, R.id.view_horizontal_schedule_event_start_time_text_view, "field 'startTimeTextView'", TextView.class);
        target.recurringIconImageView = Utils.findRequiredViewAsType(source, R.id.view_horizontal_schedule_event_recurring_icon_image_view, "field 'recurringIconImageView'", IconImageView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.view_horizontal_schedule_event_description_text_view, "field 'descriptionTextView'", TextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.view_horizontal_schedule_event_status_text_view, "field 'statusTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
