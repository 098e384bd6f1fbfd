/*
 * Builds BarberScheduleViewModel instances. The coordinator and view state are supplied per call,
 * and the six services come from stored providers. Every create asks each provider again, so
 * whether two view models share a service instance depends on how that provider is scoped. The
 * providers are raw, so the result types are checked only by the casts in create.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule;

import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.api.services.AvailabilityService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.preferences.CalendarPreferences;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

import javax.inject.Provider;

/**
 * Keeps the providers of the view model's injected constructor arguments, in their order; none is
 * called until create.
 */
public final class BarberScheduleViewModel_Factory {
    public final Provider authenticationManagerProvider;

    public final Provider appointmentServiceProvider;

    public final Provider availabilityServiceProvider;

    public final Provider calendarPreferencesProvider;

    public final Provider eventBusProvider;

    public final Provider analyticsProvider;

    /**
     * The parameter order matches the view model's arguments after the coordinator and view state.
     * Swapping two providers compiles, but create then fails with a ClassCastException.
     */
    public BarberScheduleViewModel_Factory(Provider authenticationManagerProvider,
            Provider appointmentServiceProvider, Provider availabilityServiceProvider,
            Provider calendarPreferencesProvider, Provider eventBusProvider, Provider analyticsProvider) {
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.appointmentServiceProvider = appointmentServiceProvider;
        this.availabilityServiceProvider = availabilityServiceProvider;
        this.calendarPreferencesProvider = calendarPreferencesProvider;
        this.eventBusProvider = eventBusProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the providers are called in field order on
     * every create.
     */
    public BarberScheduleViewModel create(ModuleCoordinator coordinator, BarberScheduleViewState viewState) {
        return new BarberScheduleViewModel(coordinator, viewState,
                (AuthenticationManager) authenticationManagerProvider.get(),
                (AppointmentService) appointmentServiceProvider.get(),
                (AvailabilityService) availabilityServiceProvider.get(),
                (CalendarPreferences) calendarPreferencesProvider.get(),
                (EventBus) eventBusProvider.get(), (Analytics) analyticsProvider.get());
    }
}
