/*
 * Assigns the given UserService to a MobilePayFormDialogFragment's userService field, storing the
 * reference exactly as passed.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.api.services.UserService;

public final class MobilePayFormDialogFragment_MembersInjector {
  public static void injectUserService(MobilePayFormDialogFragment instance,
      UserService userService) {
    instance.userService = userService;
  }
}
