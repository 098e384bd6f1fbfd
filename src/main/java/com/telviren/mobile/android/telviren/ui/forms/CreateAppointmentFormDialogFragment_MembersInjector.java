/*
 * Writes the given BarberService into the barberService field of a CreateEventFormDialogFragment,
 * the type its one setter accepts.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.api.services.BarberService;

public final class CreateAppointmentFormDialogFragment_MembersInjector {
  public static void injectBarberService(CreateEventFormDialogFragment instance,
      BarberService barberService) {
    instance.barberService = barberService;
  }
}
