/*
 * Gives the barber info fragment its authentication manager and user service. Each static method
 * assigns its argument to the instance's matching field, so both must run before the fragment uses
 * either one.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public final class BarberInfoFragment_MembersInjector {
  public static void injectAuthenticationManager(BarberInfoFragment instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectUserService(BarberInfoFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
