/*
 * Fills the authentication manager, event bus and barber service fields of a
 * BarberAppointmentsFragment, with one static setter per field. Each setter stores only its own
 * reference and does not depend on the others, so the order of the calls does not matter. A field
 * is left as it was until its setter is called.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class BarberAppointmentsFragment_MembersInjector {
    public static void injectAuthenticationManager(BarberAppointmentsFragment instance, AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }

    public static void injectEventBus(BarberAppointmentsFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectBarberService(BarberAppointmentsFragment instance, BarberService barberService) {
        instance.barberService = barberService;
    }
}
