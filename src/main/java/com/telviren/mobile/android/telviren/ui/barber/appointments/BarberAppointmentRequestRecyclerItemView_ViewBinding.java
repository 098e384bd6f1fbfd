/*
 * Connects every @BindView field of BarberAppointmentRequestRecyclerItemView to its child view
 * inside a given root view. All lookups happen in the constructor, in field order. Each call finds
 * the view by ID, casts it to the field's declared type and assigns it straight onto the target.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

/**
 * Implements ButterKnife's Unbinder, so whoever binds the row gets a handle back from the binding.
 */
public class BarberAppointmentRequestRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * view is the root that is searched. If an ID is missing or the found view is not of the
     * expected class, ButterKnife throws IllegalStateException, so the row never ends up partly
     * bound with null fields.
     */
    public BarberAppointmentRequestRecyclerItemView_ViewBinding(BarberAppointmentRequestRecyclerItemView target,
                                                                View view) {
        // The quoted field name is used only to build the error message when the lookup fails.
        target.profilePictureView = Utils.findRequiredViewAsType(view,
                R.id.recycler_item_view_barber_appointment_request_profile_picture_view, "field 'profilePictureView'",
                ProfilePictureView.class);
        target.nameTextView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_barber_appointment_request_name_text_view, "field 'nameTextView'",
                TextView.class);
        target.serviceTextView = Utils.findRequiredViewAsType(view,
                R.id.recycler_item_view_barber_appointment_request_service_text_view, "field 'serviceTextView'",
                TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(view,
                R.id.recycler_item_view_barber_appointment_request_time_text_view, "field 'timeTextView'",
                TextView.class);
        target.weekdayTextView = Utils.findRequiredViewAsType(view,
                R.id.recycler_item_view_barber_appointment_request_weekday_text_view, "field 'weekdayTextView'",
                TextView.class);
        target.dayTextView = Utils.findRequiredViewAsType(view,
                R.id.recycler_item_view_barber_appointment_request_day_text_view, "field 'dayTextView'",
                TextView.class);
        target.monthTextView = Utils.findRequiredViewAsType(view,
                R.id.recycler_item_view_barber_appointment_request_month_text_view, "field 'monthTextView'",
                TextView.class);
        // The buttons are bound here before the adapter calls setOnClickListener on them, so that
        // call needs this binding to have run first.
        target.confirmButton = Utils.findRequiredViewAsType(view,
                R.id.recycler_item_view_barber_appointment_request_confirm_button, "field 'confirmButton'",
                Button.class);
        target.declineButton = Utils.findRequiredViewAsType(view,
                R.id.recycler_item_view_barber_appointment_request_decline_button, "field 'declineButton'",
                Button.class);
        // The recurring pill is looked up as PillTextView, so the layout's view with this ID must
        // be that class or a subclass of it.
        target.recurringPillTextView = Utils.findRequiredViewAsType(view,
                R.id.recycler_item_view_barber_appointment_request_recurring_pill_text_view,
                "field 'recurringPillTextView'", PillTextView.class);

    }

    @Override
    public void unbind() {
    }
}
