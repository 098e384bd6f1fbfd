/*
 * Supplies the barber reviews fragment with its authentication manager, event bus and user
 * service. Each static method assigns one argument directly to the instance's matching field. The
 * methods are independent and can run in any order, but all three are needed before the fragment
 * uses those fields.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.reviews;

import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

/**
 * Holds static setters only; it keeps no state of its own.
 */
public final class BarberReviewsFragment_MembersInjector {
  public static void injectAuthenticationManager(BarberReviewsFragment instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectEventBus(BarberReviewsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserService(BarberReviewsFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
