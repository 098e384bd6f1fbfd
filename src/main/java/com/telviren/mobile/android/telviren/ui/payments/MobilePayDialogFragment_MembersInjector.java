/*
 * Supplies a mobile pay dialog fragment with its authentication manager, event bus, barber service
 * and user service. Each static method writes exactly one field on the given instance, so the
 * fields are filled only after the injector has run, and the methods can be called in any order.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class MobilePayDialogFragment_MembersInjector {
  public static void injectAuthenticationManager(MobilePayDialogFragment instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectEventBus(MobilePayDialogFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectBarberService(MobilePayDialogFragment instance,
      BarberService barberService) {
    instance.barberService = barberService;
  }

  public static void injectUserService(MobilePayDialogFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
