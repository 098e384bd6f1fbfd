package com.telviren.mobile.android.telviren.ui.client.search;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.BarberSearchResult;

import java.util.List;

/**
 * Callback for the barber search: results go to the view, an error shows the general search error.
 */
class BarberSearchCallback implements ApiCallback<List<BarberSearchResult>> {
  public final ClientSearchFragment fragment;

  public BarberSearchCallback(ClientSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onError(ApiError error) {
    fragment.postToUiThread(new ClientSearchCallbackRunnable(this, 0));
  }

  @Override
  public final void onSuccess(List<BarberSearchResult> results) {
    fragment.postToUiThread(new ClientSearchUpdateRunnable(0, this, results));
  }
}
