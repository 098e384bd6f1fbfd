/*
 * Shows a barber's summary of today's appointments: five counts by status plus a timeline of the
 * appointments within the barber's hours for today. observeState injects dependencies and captures
 * the signed-in barber, which renderState passes, with the ModuleState's appointments for today,
 * into a fresh BarberOverviewViewModel before ending loading. createView builds the one view, and
 * bindView fills it from the current view model. Before any view model exists, bindView shows zero
 * counts and a whole-day window instead.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.overview;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeModule;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleState;
import com.telviren.mobile.android.telviren.ui.common.Navigator;
import com.telviren.mobile.android.telviren.utils.Duration;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public class BarberOverviewModule
        extends BarberHomeModule<BarberOverviewModuleView> {

    /**
     * Set in observeState from the authenticated user and passed to each new view model in
     * renderState.
     */
    public Barber barber;

    public BarberOverviewViewModel overviewViewModel;

    @Inject public AuthenticationManager authenticationManager;

    public BarberOverviewModule(Context context,
            Navigator navigator) {
        super(context, navigator);
    }

    @Override
    public final void bindView(ViewGroup viewGroup, int position) {
        BarberOverviewModuleView view = (BarberOverviewModuleView) viewGroup;

        BarberOverviewViewModel viewModel = overviewViewModel;
        
        // No view model yet: every count shows 0 and the timeline is empty, with availability
        // running from minute 0 to one day in minutes.
        if (viewModel == null) {

            view.completedCountTextView.setText(String.valueOf(0));
            view.confirmedCountTextView.setText(String.valueOf(0));
            view.requestedCountTextView.setText(String.valueOf(0));
            view.cancelledCountTextView.setText(String.valueOf(0));
            view.noShowCountTextView.setText(String.valueOf(0));

            view.timelineView.setEvents(new ArrayList<>());
            view.timelineView.setAvailabilityStartMinutes(
                new Duration(0, Duration.Unit.MINUTE).totalIn(Duration.Unit.MINUTE));
            view.timelineView.setAvailabilityEndMinutes(
                new Duration(1, Duration.Unit.DAY).totalIn(Duration.Unit.MINUTE));


        } else {

            // Each count is a separate pass over the items; for statuses COMPLETED, CONFIRMED,
            // COMPLETED this shows completed 2, confirmed 1 and 0 for the other three.
            view.completedCountTextView.setText(String.valueOf(
                countWithStatus(viewModel.getItems(), Appointment.Status.COMPLETED)));

            view.confirmedCountTextView.setText(String.valueOf(
                countWithStatus(viewModel.getItems(), Appointment.Status.CONFIRMED)));

            view.requestedCountTextView.setText(String.valueOf(
                countWithStatus(viewModel.getItems(), Appointment.Status.REQUESTED)));

            view.cancelledCountTextView.setText(String.valueOf(
                countWithStatus(viewModel.getItems(), Appointment.Status.CANCELLED)));

            view.noShowCountTextView.setText(String.valueOf(
                countWithStatus(viewModel.getItems(), Appointment.Status.NO_SHOW)));

            List events;
            // An empty item list gives Kotlin's empty list; otherwise each appointment becomes a
            // BarberAppointmentViewModel, in list order, in a list presized to the item count.
            if (viewModel.getItems().isEmpty()) {
                events = CollectionsKt.emptyList();
            } else {
                events = new ArrayList<>(viewModel.getItems().size());
                for (Appointment appointment : viewModel.getItems()) {
                    events.add(new BarberAppointmentViewModel(viewModel.context, appointment));
                }
            }
            view.timelineView.setEvents(events);

            // Uses today's interval start only when the barber, their hours and the interval for
            // LocalDate.now() are all non-null; any null link in the chain yields 0.
            view.timelineView.setAvailabilityStartMinutes(
                Optional.ofNullable(viewModel.barber)
                        .flatMap(barber -> Optional.ofNullable(barber.hours))
                        .flatMap(hours -> Optional.ofNullable(hours.getInterval(LocalDate.now())))
                        .map(timeInterval -> timeInterval.start)
                        .orElseGet(() -> 0));

            // Repeats the whole lookup for the end, falling back to one day in minutes, which
            // orElseGet builds only when needed.
            view.timelineView.setAvailabilityEndMinutes(
                Optional.ofNullable(viewModel.barber)
                        .flatMap(barber -> Optional.ofNullable(barber.hours))
                        .flatMap(hours -> Optional.ofNullable(hours.getInterval(LocalDate.now())))
                        .map(timeInterval -> timeInterval.end)
                        .orElseGet(() -> new Duration(1, Duration.Unit.DAY).totalIn(Duration.Unit.MINUTE)));
        }
    }

    // Counts the appointments that are in the given status
    private static int countWithStatus(Iterable<Appointment> appointments, Appointment.Status status) {
        int count = 0;
        // Compares by reference with ==; an empty iterable gives 0.
        for (Appointment appointment : appointments) {
            if (appointment.status == status) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final int getItemCount() {
        // The module is a single item, which is why bindView ignores position.
        return 1;
    }

    @Override
    public final ViewGroup createView() {
        BarberOverviewModuleView view = new BarberOverviewModuleView(context);
        // The one-argument constructor does not inflate, so initView must run here before bindView
        // reads the bound views.
        view.initView();
        return view;
    }

    @Override
    public final void observeState() {
        // Injection comes first because authenticationManager, null until injected, is read below.
        App.Companion.getAppComponent().inject(this);

        super.observeState();

        // Throws ClassCastException unless the signed-in user is a Barber.
        barber = (Barber) authenticationManager.getAuthenticatedUser();
    }

    @Override
    public final Unit renderState(ModuleState moduleState) {
        // The context given here is what bindView later uses to build each appointment view model.
        overviewViewModel = new BarberOverviewViewModel(context, barber,
            moduleState.getTodaysAppointments());

        finishLoading();

        // Unit.INSTANCE fills the Kotlin Unit return type of the overridden method.
        return Unit.INSTANCE;
    }
}
