/*
 * Relays a search bar's submit action to the query view's notifyQueryChanged. Text edits are
 * ignored, so typing alone never triggers it through this listener.
 */
package com.telviren.mobile.android.telviren.ui.client.search.query;

import com.telviren.mobile.android.telviren.ui.widgets.SearchBar;

public final class SearchBarClearListener implements SearchBar.Listener {

  public final ClientSearchQueryView view;

  public SearchBarClearListener(ClientSearchQueryView view) {
    this.view = view;
  }

  @Override
  public void onTextChanged(String text) {
    // Do nothing
  }

  @Override
  public void onSearch() {
    view.notifyQueryChanged();
  }
}
