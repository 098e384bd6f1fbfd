/*
 * The ButterKnife binding for the appointment card. The constructor looks up each of the six child
 * views in source by its layout id, checks its type and stores it in the matching field of target.
 * The quoted field name is passed so that a missing or mistyped view fails with a message naming
 * that field. It runs when the card's update calls ButterKnife.bind.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.todaysappointments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberTodaysAppointmentsModuleView_ViewBinding implements Unbinder {

    public BarberTodaysAppointmentsModuleView_ViewBinding(BarberTodaysAppointmentsModuleView target, View source) {
        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.module_view_barber_todays_appointment_profile_picture_view, "field \'profilePictureView\'", ProfilePictureView.class);
        target.progressStatusPillTextView = Utils.findRequiredViewAsType(source, R.id.module_view_barber_todays_appointment_pill_text_view, "field \'progressStatusPillTextView\'", PillTextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.module_view_barber_todays_appointment_name_text_view, "field \'nameTextView\'", TextView.class);
        target.serviceTextView = Utils.findRequiredViewAsType(source, R.id.module_view_barber_todays_appointment_service_text_view, "field \'serviceTextView\'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.module_view_barber_todays_appointment_time_text_view, "field \'timeTextView\'", TextView.class);
        target.checkoutButton = Utils.findRequiredViewAsType(source, R.id.module_view_barber_todays_appointment_checkout_button, "field \'checkoutButton\'", Button.class);
    }

    /**
     * Does nothing, so the bound fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
