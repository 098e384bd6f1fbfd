/*
 * Shows today's confirmed appointments as a horizontal row of cards on the barber home screen,
 * each card with a status pill and a checkout button. renderState loads the list from the shared
 * module state, getItemCount sizes the row from it, and bindView fills one card per index.
 * bindView stores the index as the card's view id and sets this module as the card's listener.
 * CheckoutClickListener later reads both back to find the appointment and the navigator.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.todaysappointments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeModule;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleState;
import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.common.Navigator;
import com.telviren.mobile.android.telviren.ui.modularview.Module;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import java.util.List;

import kotlin.Unit;

public class BarberTodaysAppointmentsModule extends BarberHomeModule<BarberTodaysAppointmentsModuleView> implements BarberTodaysAppointmentsModuleView.Listener {

    /**
     * Filled by renderState. Every index used by bindView, onItemChanged and the checkout listener
     * is a position in this list.
     */
    public List<Appointment> appointments;

    public BarberTodaysAppointmentsModule(Context context, Navigator navigator) {
        super(context, navigator);
    }

    @Override
    public final String getTitle(Context context) {
        return context.getString(R.string.module_barber_todays_appointments_header_action);
    }

    @Override
    public final String getActionText(Context context) {
        return context.getString(R.string.module_barber_todays_appointments_header);
    }

    @Override
    public final void bindView(ViewGroup group, int index) {
        BarberTodaysAppointmentsModuleView view = (BarberTodaysAppointmentsModuleView) group;
        // index is the card position and must lie within appointments.
        Appointment appointment = appointments.get(index);

        AppointmentViewModel model = new BarberAppointmentViewModel(context, appointment);

        view.profilePictureView.setName(model.getClientName());
        // An appointment without a client gets an empty picture URL, while the name still comes
        // from the view model.
        view.profilePictureView.setProfilePictureUrl(appointment.client != null ? appointment.client.profilePictureUrl : "");
        view.nameTextView.setText(model.getClientName());
        view.serviceTextView.setText(model.getLocationName());
        view.timeTextView.setText(model.getTimeRange());

        // The current time is converted from the device zone into the appointment's zone, so it
        // compares with the appointment's local start and end times.
        LocalTime currentTime = LocalDateTime.now()
                .atZone(ZoneId.systemDefault())
                .withZoneSameInstant(appointment.timeZone)
                .toLocalTime();
        // Both bounds are strict and compare only times of day. For an appointment from 10:00 to
        // 11:00, 10:30 is in progress and 11:30 is past. At 9:30, or at exactly 10:00, the pill is
        // hidden and checkout is disabled.
        if (currentTime.isAfter(appointment.startTime.toLocalTime()) && currentTime.isBefore(appointment.endTime.toLocalTime())) {
            view.progressStatusPillTextView.setVisibility(View.VISIBLE);
            view.progressStatusPillTextView.setText(view.getContext().getText(R.string.module_barber_todays_appointments_in_progress));
            view.progressStatusPillTextView.setTintColor(ContextCompat.getColor(view.getContext(), R.color.accent_aqua));
            view.checkoutButton.setEnabled(true);
        } else if (currentTime.isAfter(appointment.endTime.toLocalTime())) {
            view.progressStatusPillTextView.setVisibility(View.VISIBLE);
            view.progressStatusPillTextView.setText(view.getContext().getText(R.string.module_barber_todays_appointments_past));
            view.progressStatusPillTextView.setTintColor(ContextCompat.getColor(view.getContext(), R.color.accent_orange));
            view.checkoutButton.setEnabled(true);
        } else {
            view.progressStatusPillTextView.setVisibility(View.INVISIBLE);
            view.checkoutButton.setEnabled(false);
        }
        // The listener keeps only the view. It finds the appointment at click time from the view
        // id set below.
        view.checkoutButton.setOnClickListener(new CheckoutClickListener(view));

        view.listener = this;
        // The view id doubles as the appointment index for CheckoutClickListener, so it is set on
        // every bind.
        view.setId(index);

        // -1 means no upcoming appointment was found.
        int upcomingAppointmentIndex = -1;
        if (!appointments.isEmpty()) {
            try {
                // Now is taken in the first appointment's zone. The predicate compares each full
                // start date-time, placed in its own zone, against it.
                ZonedDateTime time = ZonedDateTime.now(appointments.get(0).timeZone);
                // findFirst().get() throws when no appointment starts after now, and the empty
                // catch then leaves the index at -1. indexOf returns the first position equal to
                // the match.
                upcomingAppointmentIndex = appointments.indexOf(appointments.stream().filter(new UpcomingAppointmentPredicate(time)).findFirst().get());
            } catch (Exception e) {}
        }
        // Next up overrides any pill set above for this card. For example, with starts at 9:00,
        // 11:00 and 14:00 and now at 10:00, the card at index 1 shows next up, with checkout
        // disabled.
        if (upcomingAppointmentIndex >= 0 && index == upcomingAppointmentIndex) {
            view.progressStatusPillTextView.setVisibility(View.VISIBLE);
            view.progressStatusPillTextView.setText(view.getContext().getText(R.string.module_barber_todays_appointments_next_up));
            view.progressStatusPillTextView.setTintColor(ContextCompat.getColor(view.getContext(), R.color.accent_lime));
            view.checkoutButton.setEnabled(false);
        }
    }

    @Override
    public final RecyclerViewSpan getSpan() {
        return RecyclerViewSpan.TWO_TRUNCATED;
    }

    @Override
    public final BarberTodaysAppointmentsModuleView createView() {
        BarberTodaysAppointmentsModuleView todaysAppointmentsModuleView = new BarberTodaysAppointmentsModuleView(context);
        todaysAppointmentsModuleView.update();
        todaysAppointmentsModuleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return todaysAppointmentsModuleView;
    }

    @Override
    public final Module.Direction getDirection() {
        return Module.Direction.HORIZONTAL;
    }

    @Override
    public final int getItemCount() {
        return appointments.size();
    }

    @Override
    public final void onStart() {
        // Without a navigator nothing happens. Otherwise it switches to tab index 2.
        if (navigator == null) {
            return;
        }

        navigator.navigateToTab(2);
    }

    @Override
    public final void onItemChanged(int position) {
        if (navigator == null) {
            return;
        }

        // position indexes appointments directly, and the navigator must be a Fragment for the
        // cast that shows the dialog.
        AppointmentDialogFragment fragment = AppointmentDialogFragment.createForAppointment(appointments.get(position));
        ((Fragment) navigator).showDialog(fragment);
    }

    @Override
    public final void observeState() {
        super.observeState();
    }

    @Override
    public final Unit renderState(ModuleState state) {
        // Only today's confirmed appointments are taken from the state.
        appointments = state.getTodaysConfirmedAppointments();

        finishLoading();

        return Unit.INSTANCE;
    }

}
