/*
 * Makes the device-location search wait for the location permission. Once every requested
 * permission is granted, it fetches the current location, which then drives the search.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import com.telviren.mobile.android.telviren.permission.Permissions;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Location permission for a search around the device: once granted, asks for the current location.
 */
class LocationPermissionListener implements Permissions.Listener {
  public final ClientSearchFragment fragment;

  public LocationPermissionListener(ClientSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onAllGranted() {
    fragment.getCurrentLocation(new CurrentLocationCallback(this));
  }

  @Override
  public final void onPermissionsResult(ArrayList<Pair<Permissions.Permission, Boolean>> results) {
    for (Pair<Permissions.Permission, Boolean> result : results) {
      // A null pair or any denied permission ends the loop at once and posts the permission error,
      // and later results are ignored.
      if (result == null || !result.getSecond()) {
        fragment.postToUiThread(new ClientSearchErrorRunnable(fragment, 2));
        return;
      }
    }
    // Reached only when every pair was granted, which includes an empty result list.
    onAllGranted();
  }
}
