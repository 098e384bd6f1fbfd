/*
 * Supplies the barber profile fragment with its authentication manager and event bus. Each
 * argument is written directly into the matching field of the given instance, and nothing is
 * validated.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile;

import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class BarberProfileFragment_MembersInjector {
  public static void injectAuthenticationManager(BarberProfileFragment instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectEventBus(BarberProfileFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
