/*
 * Both outcomes of the shop search go through the fragment's postToUiThread as runnables that
 * carry this callback, so neither one changes the screen directly from inside the callback.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.ShopSearchResult;

import java.util.List;

/**
 * Callback for the shop search: an error only clears the shop results.
 */
class ShopSearchCallback implements ApiCallback<List<ShopSearchResult>> {
  public final ClientSearchFragment fragment;

  public ShopSearchCallback(ClientSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onError(ApiError error) {
    fragment.postToUiThread(new ClientSearchCallbackRunnable(this, 1));
  }

  @Override
  public final void onSuccess(List<ShopSearchResult> results) {
    // The flag is true only for a list that is neither null nor empty, so an empty result and a
    // null result are handled alike.
    fragment.postToUiThread(new ClientSearchResultsRunnable(this, results != null && !results.isEmpty(), false, results));
  }
}
