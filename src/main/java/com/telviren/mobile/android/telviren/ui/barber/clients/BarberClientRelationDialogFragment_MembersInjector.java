/*
 * Assigns the four dependencies of BarberClientRelationDialogFragment into its package-visible
 * fields. Each assignment is a separate static method, so each can be called on its own. The
 * fragment's onCreate calls App.getAppComponent().inject(this) before super.onCreate, and the
 * services and event bus must be set by then, because loading, saving and event registration all
 * use them.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import com.telviren.mobile.android.telviren.api.services.BarberClientRelationService;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class BarberClientRelationDialogFragment_MembersInjector {
  public static void injectAuthenticationManager(
      BarberClientRelationDialogFragment instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectEventBus(BarberClientRelationDialogFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectBarberClientRelationService(
      BarberClientRelationDialogFragment instance,
      BarberClientRelationService barberClientRelationService) {
    instance.barberClientRelationService = barberClientRelationService;
  }

  public static void injectBarberService(
      BarberClientRelationDialogFragment instance, BarberService barberService) {
    instance.barberService = barberService;
  }
}
