/*
 * Fills the appointment service, event bus and barber service fields of a
 * BarberAppointmentRequestsDialogFragment, with one static setter per field. The setters do not
 * depend on each other, so they can run in any order. Each one only stores the reference it is
 * given on the instance, and a field is left as it was until its own setter runs.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class BarberAppointmentRequestsDialogFragment_MembersInjector {
    public static void injectAppointmentService(BarberAppointmentRequestsDialogFragment instance, AppointmentService appointmentService) {
        instance.appointmentService = appointmentService;
    }

    public static void injectEventBus(BarberAppointmentRequestsDialogFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectBarberService(BarberAppointmentRequestsDialogFragment instance, BarberService barberService) {
        instance.barberService = barberService;
    }
}
