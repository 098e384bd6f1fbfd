/*
 * Assigns ClientSearchView's two child views by id from the given root view.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.client.search.options.SearchOptionsView;
import com.telviren.mobile.android.telviren.ui.client.search.results.SearchResultsView;

public class ClientSearchView_ViewBinding implements Unbinder {
  public ClientSearchView_ViewBinding(ClientSearchView target, View source) {
    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain both views.
    target.searchOptionsView = Utils.findRequiredViewAsType(source, R.id.view_client_search_search_options_view, "field 'searchOptionsView'", SearchOptionsView.class);
    target.searchResultsView = Utils.findRequiredViewAsType(source, R.id.view_client_search_search_results_view, "field 'searchResultsView'", SearchResultsView.class);
  }

  /**
   * Unbinding clears nothing, and the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
