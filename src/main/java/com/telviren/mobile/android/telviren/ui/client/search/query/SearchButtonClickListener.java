/*
 * Calls the query view's notifyQueryChanged on every click of the search button, the same call a
 * search bar's submit makes.
 */
package com.telviren.mobile.android.telviren.ui.client.search.query;

import android.view.View;

public final class SearchButtonClickListener implements View.OnClickListener {

  public final ClientSearchQueryView view;

  public SearchButtonClickListener(ClientSearchQueryView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    view.notifyQueryChanged();
  }
}
