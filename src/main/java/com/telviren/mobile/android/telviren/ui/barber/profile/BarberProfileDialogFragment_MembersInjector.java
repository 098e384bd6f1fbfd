/*
 * Supplies the barber profile dialog fragment with its authentication manager and client service.
 * Each static method writes its argument straight into the matching field of the given instance,
 * with no check and no return value.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile;

import com.telviren.mobile.android.telviren.api.services.ClientService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public final class BarberProfileDialogFragment_MembersInjector {
  public static void injectAuthenticationManager(BarberProfileDialogFragment instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectClientService(BarberProfileDialogFragment instance,
      ClientService clientService) {
    instance.clientService = clientService;
  }
}
