/*
 * Passes shop search results from a ShopSearchCallback to the fragment's shop list when run.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import java.util.ArrayList;
import java.util.List;

public final class ClientSearchResultsRunnable implements Runnable {
  public final ShopSearchCallback owner;

  public final boolean hasResults;

  public final boolean isCached;

  public final List results;

  public ClientSearchResultsRunnable(ShopSearchCallback owner, boolean hasResults, boolean isCached, List results) {
    this.owner = owner;
    this.hasResults = hasResults;
    this.isCached = isCached;
    this.results = results;
  }

  @Override
  public void run() {
    final ClientSearchFragment fragment = owner.fragment;
    // Results are shown only when hasResults is true and isCached is false. A cached or empty
    // response shows an empty list, which clears earlier shops.
    if (hasResults && !isCached) {
      ClientSearchFragment.showShopResults(fragment, results);
    } else {
      ClientSearchFragment.showShopResults(fragment, new ArrayList<>());
    }
  }
}
