/*
 * Binds the keywords bar, the location bar and the search button of the dialog view by id,
 * checking each view's class, and clears all three on unbind. A missing id makes this constructor
 * throw IllegalStateException naming the field, before the dialog view's setup can use it.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppButton;
import com.telviren.mobile.android.telviren.ui.widgets.AppSearchBar;

public class ClientSearchDialogView_ViewBinding implements Unbinder {
  private ClientSearchDialogView target;

  public ClientSearchDialogView_ViewBinding(ClientSearchDialogView target, View source) {
    this.target = target;

    target.keywordsSearchBar = Utils.findRequiredViewAsType(source, R.id.dialog_view_client_search_keywords_search_bar, "field 'keywordsSearchBar'", AppSearchBar.class);
    target.locationSearchBar = Utils.findRequiredViewAsType(source, R.id.dialog_view_client_search_location_search_bar, "field 'locationSearchBar'", AppSearchBar.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.dialog_view_client_search_search_button, "field 'searchButton'", AppButton.class);
  }

  @Override
  public void unbind() {
    ClientSearchDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw above.
    this.target = null;

    target.keywordsSearchBar = null;
    target.locationSearchBar = null;
    target.searchButton = null;
  }
}
