/*
 * Assigns the nine view fields of AppointmentRecyclerItemView by looking each one up by id in the
 * inflated source view. findRequiredViewAsType throws, naming the quoted field, when an id is
 * missing or its view is not of the expected class. The row's layout must therefore contain all
 * nine views with matching types.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class AppointmentRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * Each lookup casts to the declared field type, so a TextView id bound to another widget class
     * fails here rather than in bind.
     */
    public AppointmentRecyclerItemView_ViewBinding(AppointmentRecyclerItemView target, View source) {
        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_name_text_view, "field 'nameTextView'", TextView.class);
        target.serviceTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_service_text_view, "field 'serviceTextView'", TextView.class);
        target.statusPillTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_status_pill_text_view, "field 'statusPillTextView'", PillTextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_time_text_view, "field 'timeTextView'", TextView.class);
        target.weekdayTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_weekday_text_view, "field 'weekdayTextView'", TextView.class);
        target.dayTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_day_text_view, "field 'dayTextView'", TextView.class);
        target.monthTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_month_text_view, "field 'monthTextView'", TextView.class);
        // The lookup is required, so the layout must contain this icon even though bind hides it
        // for rows that are not recurring.
        target.recurringIconImageView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_recurring_icon_image_view,
                "field 'recurringIconImageView'", IconImageView.class);
    }

    /**
     * Does nothing, so all nine fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
