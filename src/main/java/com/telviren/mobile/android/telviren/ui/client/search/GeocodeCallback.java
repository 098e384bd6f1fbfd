/*
 * Receives the coordinate geocoded from the typed location. Success stores it in the shared query
 * and starts both searches, and failure posts the geocode error to the UI thread.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.location.Coordinate;

/**
 * Coordinate of the typed location; an error shows the geocode error.
 */
class GeocodeCallback implements AppCallback<Coordinate> {
  public final ClientSearchFragment fragment;

  public GeocodeCallback(ClientSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onError(AppError error) {
    // The error's message is not passed on.
    fragment.postToUiThread(new ClientSearchErrorRunnable(fragment, 0));
  }

  @Override
  public final void onSuccess(Coordinate coordinate) {
    fragment.query.coordinate = coordinate;
    fragment.search();
  }
}
