/*
 * Stores the given AuthenticationManager into the authenticationManager field of a
 * FormDialogFragment from the components package, performing no checks.
 */
package com.telviren.mobile.android.telviren.ui.forms.components;

import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public final class FormDialogFragment_MembersInjector {
  public static void injectAuthenticationManager(FormDialogFragment instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }
}
