/*
 * Assigns the gallery image manager and the permissions object straight into the fragment's
 * fields; each method only writes one field and checks nothing.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import com.telviren.mobile.android.telviren.images.GalleryImageManager;
import com.telviren.mobile.android.telviren.permission.Permissions;

public final class ImagePickerDialogFragment_MembersInjector {
  public static void injectImageManager(ImagePickerDialogFragment instance,
      GalleryImageManager imageManager) {
    instance.galleryImageManager = imageManager;
  }

  public static void injectPermissions(ImagePickerDialogFragment instance,
      Permissions permissions) {
    instance.permissions = permissions;
  }
}
