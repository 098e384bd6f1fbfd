package com.telviren.mobile.android.telviren.ui.client.search;

import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.location.Coordinate;

/**
 * Current location for the search. An error with a cause (location services off) offers to turn
 * them on; any other error shows the current-location error.
 */
class CurrentLocationCallback implements AppCallback<Coordinate> {
  public final LocationPermissionListener parent;

  public CurrentLocationCallback(LocationPermissionListener parent) {
    this.parent = parent;
  }

  @Override
  public final void onError(AppError error) {
    if (error.cause != null) {
      parent.fragment.postToUiThread(new ClientSearchUpdateRunnable(1, this, error));
    } else {
      parent.fragment.postToUiThread(new ClientSearchErrorRunnable(parent.fragment, 1));
    }
  }

  @Override
  public final void onSuccess(Coordinate coordinate) {
    parent.fragment.query.coordinate = coordinate;
    parent.fragment.search();
  }
}
