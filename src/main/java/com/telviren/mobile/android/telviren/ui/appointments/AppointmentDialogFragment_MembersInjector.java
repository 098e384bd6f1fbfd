package com.telviren.mobile.android.telviren.ui.appointments;

import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

/**
 * Assigns the appointment dialog fragment's injected fields directly. They must remain non-private
 * and in this package for these setters to compile.
 */
public final class AppointmentDialogFragment_MembersInjector {

    public static void injectAuthenticationManager(AppointmentDialogFragment instance, AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }

    public static void injectAppointmentService(AppointmentDialogFragment instance, AppointmentService appointmentService) {
        instance.appointmentService = appointmentService;
    }

    public static void injectEventBus(AppointmentDialogFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
