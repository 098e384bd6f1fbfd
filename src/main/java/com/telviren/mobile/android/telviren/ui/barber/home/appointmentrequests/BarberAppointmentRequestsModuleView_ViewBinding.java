/*
 * Assigns the card view's ten widget fields by finding each id under a root view and checking its
 * type. Utils.findRequiredViewAsType throws IllegalStateException if an id is missing or has the
 * wrong class, and the quoted field name appears in the message. The types and ids must stay in
 * step with the @BindView fields and the module_view_barber_appointment_requests layout.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.appointmentrequests;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberAppointmentRequestsModuleView_ViewBinding implements Unbinder {
    /**
     * All binding happens in the constructor. The view argument is the root that is searched,
     * which for this card is the card itself after inflation.
     */
    public BarberAppointmentRequestsModuleView_ViewBinding(BarberAppointmentRequestsModuleView target, View view) {
        target.profilePictureView = Utils.findRequiredViewAsType(view, R.id.module_view_barber_appointment_request_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        target.recurringPillTextView = Utils.findRequiredViewAsType(view, R.id.module_view_barber_appointment_request_recurring_pill_text_view, "field 'recurringPillTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(view, R.id.module_view_barber_appointment_request_name_text_view, "field 'nameTextView'", TextView.class);
        target.serviceTextView = Utils.findRequiredViewAsType(view, R.id.module_view_barber_appointment_request_service_text_view, "field 'serviceTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(view, R.id.module_view_barber_appointment_request_date_text_view, "field 'dateTextView'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(view, R.id.module_view_barber_appointment_request_time_text_view, "field 'timeTextView'", TextView.class);
        target.buttonLayout = Utils.findRequiredViewAsType(view, R.id.module_view_barber_appointment_request_button_layout, "field 'buttonLayout'", LinearLayout.class);
        target.declineButton = Utils.findRequiredViewAsType(view, R.id.module_view_barber_appointment_request_decline_button, "field 'declineButton'", Button.class);
        target.confirmButton = Utils.findRequiredViewAsType(view, R.id.module_view_barber_appointment_request_confirm_button, "field 'confirmButton'", Button.class);
        target.viewRequestButton = Utils.findRequiredViewAsType(view, R.id.module_view_barber_appointment_request_view_request_button, "field 'viewRequestButton'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
