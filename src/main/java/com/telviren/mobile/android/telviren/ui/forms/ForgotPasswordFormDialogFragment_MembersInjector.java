/*
 * Stores the given AuthenticationService into a ForgotPasswordFormDialogFragment's
 * authenticationService field; the setter keeps no state and checks nothing.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.api.services.AuthenticationService;

public final class ForgotPasswordFormDialogFragment_MembersInjector {
  public static void injectAuthenticationService(ForgotPasswordFormDialogFragment instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }
}
