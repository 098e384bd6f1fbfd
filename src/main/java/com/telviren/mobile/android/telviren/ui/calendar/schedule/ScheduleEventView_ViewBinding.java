/*
 * Binder that fills the six child fields of ScheduleEventView by id from the source view; each
 * lookup is required, and the string names the field in the error raised when a view is missing.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ScheduleEventView_ViewBinding implements Unbinder {

    public ScheduleEventView_ViewBinding(ScheduleEventView view, View source) {
        // leftBorderView is a plain View, so it is looked up without a type check, while the other
        // five are also checked against their declared class.
        view.leftBorderView = Utils.findRequiredView(source, R.id.view_schedule_event_left_border_view, "field 'leftBorderView'");
        view.nameTextView = Utils.findRequiredViewAsType(source, R.id.view_schedule_event_name_text_view, "field 'nameTextView'", TextView.class);
        view.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.view_schedule_event_description_text_view, "field 'descriptionTextView'", TextView.class);
        view.startTimeTextView = Utils.findRequiredViewAsType(source, R.id.view_schedule_event_start_time_text_view, "field 'startTimeTextView'", TextView.class);
        view.statusTextView = Utils.findRequiredViewAsType(source, R.id.view_schedule_event_status_text_view, "field 'statusTextView'", TextView.class);
        view.recurringIconImageView = Utils.findRequiredViewAsType(source, R.id.view_schedule_event_recurring_icon_image_view,
                "field 'recurringIconImageView'", IconImageView.class);
    }

    /**
     * Clears nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
