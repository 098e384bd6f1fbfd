/*
 * Supplies the client appointments fragment with its authentication manager, event bus and
 * appointment service. Each static method writes one argument directly into the matching field of
 * the given instance. None of them validates its input, so a null argument simply leaves that
 * field null.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class ClientAppointmentsFragment_MembersInjector {
  public static void injectAuthenticationManager(ClientAppointmentsFragment instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectEventBus(ClientAppointmentsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAppointmentService(ClientAppointmentsFragment instance,
      AppointmentService appointmentService) {
    instance.appointmentService = appointmentService;
  }
}
