/*
 * Shows pending appointment requests as a horizontal row of cards on the barber home screen.
 * renderState fills the appointments list from ModuleState, and getItemCount and bindView then
 * read it. bindView fills each card and attaches ButtonClickListener instances for the confirm,
 * decline and view-request buttons. It also stores the item position as the view id, which the
 * click handlers use to find the appointment. observeState injects the services before it
 * subscribes, so they are set before any state is rendered. onStart opens the full requests
 * dialog, and onItemChanged opens the details for one appointment.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.appointmentrequests;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.barber.appointments.BarberAppointmentRequestsDialogFragment;
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeModule;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleState;
import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.common.Navigator;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;
import com.telviren.mobile.android.telviren.utils.DateUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Implements the view's Listener so that click handlers can cast view.listener back to this module
 * and reach its services, list and navigator.
 */
public class BarberAppointmentRequestsModule extends BarberHomeModule<BarberAppointmentRequestsModuleView>
        implements BarberAppointmentRequestsModuleView.Listener {

    @Inject
    public AppointmentService appointmentService;

    @Inject
    public AuthenticationManager authenticationManager;

    /**
     * Set only in renderState, so getItemCount and bindView need at least one rendered state
     * before they run, or they throw NullPointerException.
     */
    public List<Appointment> appointments;

    public BarberAppointmentRequestsModule(Context context, Navigator navigator) {
        super(context, navigator);
    }

    @Override
    @NonNull
    public final String getTitle(@NonNull Context context) {
        return context.getString(R.string.module_barber_appointment_requests_header_action);
    }

    @Override
    @NonNull
    public final String getActionText(@NonNull Context context) {
        return context.getString(R.string.module_barber_appointment_requests_header);
    }

    @Override
    public final void bindView(@NonNull ViewGroup view, int position) {
        // Every card that createView builds is this view type, so the cast holds for views this
        // module creates.
        BarberAppointmentRequestsModuleView marketplaceModuleView = (BarberAppointmentRequestsModuleView)view;

        Appointment appointment = appointments.get(position);
        AppointmentViewModel viewModel = new BarberAppointmentViewModel(context, appointment);

        marketplaceModuleView.profilePictureView.setName(viewModel.getClientName());
        // An appointment with no client gets an empty picture URL, while the name still comes from
        // the view model.
        marketplaceModuleView.profilePictureView.setProfilePictureUrl(appointment.client != null ? appointment.client.profilePictureUrl : "");
        // INVISIBLE rather than GONE keeps the pill's space, so non-recurring cards keep the same
        // layout.
        marketplaceModuleView.recurringPillTextView.setVisibility(viewModel.isRecurring() ? View.VISIBLE : View.INVISIBLE);
        marketplaceModuleView.nameTextView.setText(viewModel.getClientName());
        marketplaceModuleView.serviceTextView.setText(viewModel.getLocationName());


        String todayString = context.getString(R.string.appointment_today);
        String tomorrowString = context.getString(R.string.appointment_tomorrow);
        String dateText;
        // Chooses the day label. An ended appointment shows the "past" text. Otherwise an
        // appointment starting today or tomorrow gets that word, and any other day gets its
        // weekday name.
        if (DateUtils.isPast(appointment.endTime)) {
            dateText = context.getString(R.string.appointment_past);
        } else {
            if (DateUtils.isDateTimeToday(appointment.startTime))
            {
                dateText = todayString;
            } else if (DateUtils.isSameDay(LocalDateTime.now().plusDays(1), appointment.startTime))
            {
                dateText = tomorrowString;
            } else {
                // "EEEE" gives the full weekday name in the default locale, such as "Friday". It
                // is taken from appointment.date, not from startTime.
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("EEEE");
                dateText = appointment.date.format(dtf);
            }
        }
        // "MMM" gives the short month, so a request three days out reads like "Friday, Mar 14"
        // once the day of month is added.
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("MMM");
        marketplaceModuleView.dateTextView.setText(
                dateText+ ", " +
                appointment.startTime.format(dtf) +
                " " + viewModel.getDayOfMonth());

        marketplaceModuleView.timeTextView.setText(viewModel.getTimeRange());

        // Recurring requests hide confirm and decline and show only the view-request button, and
        // single requests do the reverse.
        marketplaceModuleView.buttonLayout.setVisibility(viewModel.isRecurring() ? View.GONE : View.VISIBLE);
        marketplaceModuleView.viewRequestButton.setVisibility(viewModel.isRecurring() ? View.VISIBLE : View.GONE);


        // Action codes 0 confirm, 1 decline and 2 view request match the switch in
        // ButtonClickListener.onClick.
        marketplaceModuleView.confirmButton.setOnClickListener(new ButtonClickListener(marketplaceModuleView, 0));
        marketplaceModuleView.declineButton.setOnClickListener(new ButtonClickListener(marketplaceModuleView, 1));
        marketplaceModuleView.viewRequestButton.setOnClickListener(new ButtonClickListener(marketplaceModuleView, 2));

        // Without the listener every click handler returns early and does nothing.
        marketplaceModuleView.listener = this;
        // Reset on every bind because a recycled card can move to another position. The handlers
        // read appointments.get(view.getId()).
        marketplaceModuleView.setId(position);
    }

    @Override
    @NonNull
    public final RecyclerViewSpan getSpan() {
        return RecyclerViewSpan.TWO_TRUNCATED;
    }

    @NonNull
    @Override
    public final ViewGroup createView() {
        // The one-argument constructor does not inflate, so update must run here before the card's
        // fields exist.
        BarberAppointmentRequestsModuleView marketplaceModuleView = new BarberAppointmentRequestsModuleView(context);
        marketplaceModuleView.update();
        marketplaceModuleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return marketplaceModuleView;
    }

    @Override
    @NonNull
    public final com.telviren.mobile.android.telviren.ui.modularview.Module.Direction getDirection() {
        return com.telviren.mobile.android.telviren.ui.modularview.Module.Direction.HORIZONTAL;
    }

    @Override
    public final int getItemCount() {
        return appointments.size();
    }

    @Override
    public final void onStart() {
        // Both guards are needed: navigator is cast to Fragment and the authenticated user is cast
        // to Barber to build the dialog.
        if (navigator != null && authenticationManager != null) {
            ((Fragment) navigator).showDialog(BarberAppointmentRequestsDialogFragment.newInstance((Barber) authenticationManager.getAuthenticatedUser()));
        }
    }

    @Override
    public final void onItemChanged(int position) {
        Appointment appointment = appointments.get(position);

        if (navigator != null) {
            // A recurring appointment opens its whole series by recurringId, and any other
            // appointment opens on its own.
            if (appointment.recurring) {
                ((Fragment) navigator).showDialog(RecurringAppointmentsDialogFragment.newInstance(appointment.recurringId));
            } else {
                ((Fragment) navigator).showDialog(AppointmentDialogFragment.createForAppointment(appointment));
            }
        }
    }

    @Override
    public final void observeState() {
        // Injection must come before super.observeState so that appointmentService and
        // authenticationManager are set before the first renderState or click.
        App.appComponent.inject(this);
        super.observeState();
    }

    @Override
    public final Unit renderState(ModuleState state) {
        // Replaces the whole list with the requested appointments from the state. finishLoading
        // then ends the loading display.
        appointments = state.getRequestedAppointments();

        finishLoading();

        return Unit.INSTANCE;
    }

}
