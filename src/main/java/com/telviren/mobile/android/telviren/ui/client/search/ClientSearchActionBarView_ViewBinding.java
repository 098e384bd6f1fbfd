/*
 * Finds the search bar and the plain click view in the source layout by id and stores them on the
 * action bar view. Unbind nulls both and throws if it is called twice.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppSearchBar;

public class ClientSearchActionBarView_ViewBinding implements Unbinder {
  private ClientSearchActionBarView target;

  public ClientSearchActionBarView_ViewBinding(ClientSearchActionBarView target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.view_client_search_action_bar_search_bar, "field 'searchBar'", AppSearchBar.class);
    // Looked up without a class check, since the field is a plain View.
    target.clickView = Utils.findRequiredView(source, R.id.view_client_search_action_bar_click_view, "field 'clickView'");
  }

  @Override
  public void unbind() {
    ClientSearchActionBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.clickView = null;
  }
}
