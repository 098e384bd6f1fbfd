/*
 * Stores the given UserService into an AccountFormDialogFragment's userService field, without
 * checking either argument for null.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.api.services.UserService;

public final class AccountFormDialogFragment_MembersInjector {
  public static void injectUserService(AccountFormDialogFragment instance,
      UserService userService) {
    instance.userService = userService;
  }
}
