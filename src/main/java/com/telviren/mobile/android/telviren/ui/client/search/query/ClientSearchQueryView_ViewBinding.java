/*
 * Looks up the keywords bar, the location search bar and the search button inside the query view
 * by resource id, and assigns them to its fields. Each lookup is required and typed, so a missing
 * or mismatched view throws while binding.
 */
package com.telviren.mobile.android.telviren.ui.client.search.query;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.SearchBar;

public class ClientSearchQueryView_ViewBinding implements Unbinder {
  public ClientSearchQueryView_ViewBinding(ClientSearchQueryView target, View source) {
    target.keywordsSearchBar = Utils.findRequiredViewAsType(source,
        R.id.view_client_search_query_keywords_search_bar,
        "field 'keywordsSearchBar'", SearchBar.class);
    target.locationSearchBar = Utils.findRequiredViewAsType(source,
        R.id.view_client_search_query_location_search_bar,
        "field 'locationSearchBar'", SearchBar.class);
    target.searchButton = Utils.findRequiredViewAsType(source,
        R.id.view_client_search_query_search_button,
        "field 'searchButton'", Button.class);
  }

  /**
   * Holds no state, so unbinding does nothing and the fields stay set.
   */
  @Override
  public void unbind() {
  }
}
