/*
 * Assigns SearchActionBarView's search bar and click view by id from the given root view.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.SearchBar;

public class SearchActionBarView_ViewBinding implements Unbinder {
  public SearchActionBarView_ViewBinding(SearchActionBarView target, View source) {
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.view_search_action_bar_search_bar, "field 'searchBar'", SearchBar.class);
    // The click view is looked up without a type check because the field is a plain View. A
    // missing id still throws.
    target.clickView = Utils.findRequiredView(source, R.id.view_search_action_bar_click_view, "field 'clickView'");
  }

  @Override
  public void unbind() {
  }
}
