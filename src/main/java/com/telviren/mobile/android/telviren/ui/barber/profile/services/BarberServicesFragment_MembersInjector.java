/*
 * Gives the barber services fragment its authentication manager by writing the argument straight
 * into the instance's field, with no check.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public final class BarberServicesFragment_MembersInjector {
  public static void injectAuthenticationManager(BarberServicesFragment instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }
}
