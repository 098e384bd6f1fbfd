/*
 * Builds AppointmentCheckoutFormViewModel instances by combining per-call arguments (coordinator,
 * view state and appointment) with four typed dependency providers. Each call to create asks every
 * provider for an instance at that moment. Whether view models share those objects therefore
 * depends on how each provider is scoped.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.analytics.Analytics;

import javax.inject.Provider;

/**
 * Keeps the event bus, appointment service, payment service and analytics providers. The constructor only stores
 * them and calls none, so no dependency is created when this object is constructed.
 */
public final class AppointmentCheckoutFormViewModel_Factory {

    public final Provider<EventBus> eventBusProvider;

    public final Provider<AppointmentService> appointmentServiceProvider;

    public final Provider<PaymentService> paymentServiceProvider;

    public final Provider<Analytics> analyticsProvider;

    public AppointmentCheckoutFormViewModel_Factory(Provider<EventBus> eventBusProvider,
                                                    Provider<AppointmentService> appointmentServiceProvider,
                                                    Provider<PaymentService> paymentServiceProvider,
                                                    Provider<Analytics> analyticsProvider) {

        this.eventBusProvider = eventBusProvider;
        this.appointmentServiceProvider = appointmentServiceProvider;
        this.paymentServiceProvider = paymentServiceProvider;
        this.analyticsProvider = analyticsProvider;

    }

    public AppointmentCheckoutFormViewModel create(ModuleCoordinator coordinator, AppointmentCheckoutFormViewState viewState, Appointment appointment) {
        // Arguments are evaluated left to right, so the event bus, appointment service, payment
        // service and analytics providers are called in that order on every create. If one of them
        // throws, no view model is built and the providers after it are not called.
        return new AppointmentCheckoutFormViewModel(coordinator, viewState, appointment, eventBusProvider.get(), appointmentServiceProvider.get(), paymentServiceProvider.get(), analyticsProvider.get());
    }
}
