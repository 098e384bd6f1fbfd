/*
 * Gives an image viewer fragment its authentication manager and user service by writing each one
 * directly into the matching field, one method per dependency.
 */
package com.telviren.mobile.android.telviren.ui.images.viewer;

import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public final class ImageViewerDialogFragment_MembersInjector {
  public static void injectAuthenticationManager(ImageViewerDialogFragment instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectUserService(ImageViewerDialogFragment instance,
      UserService userService) {
    instance.userService = userService;
  }
}
