/*
 * Opens the search query dialog when either view of the search action bar is tapped.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.view.View;

import com.telviren.mobile.android.telviren.ui.client.search.query.ClientSearchQueryDialogFragment;

public final class SearchBarClickListener implements View.OnClickListener {
  public final int type;

  public final SearchActionBarView.Listener listener;

  public SearchBarClickListener(SearchActionBarView.Listener listener, int type) {
    this.type = type;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // The listener must be an InviteClickListener whose target is a ClientSearchFragment, or the
    // casts below throw ClassCastException.
    Object target = this.listener;
    // Both the search bar and the click view open the search query dialog.
    switch (this.type) {
      case 0:
      default:
        final int x = SearchActionBarView.DEFAULT_VALUE;
        final ClientSearchFragment fragment = (ClientSearchFragment)((InviteClickListener)target).target;
        // The dialog is built from the fragment's current query and stored in queryDialog before
        // it is shown.
        fragment.showDialog(fragment.queryDialog = ClientSearchQueryDialogFragment.newInstance(fragment.query));
        break;
      // Runs the same steps as type 0, so the type does not change the outcome.
      case 1:
        final int x1 = SearchActionBarView.DEFAULT_VALUE;
        final ClientSearchFragment fragment1 = (ClientSearchFragment)((InviteClickListener)target).target;
        fragment1.showDialog(fragment1.queryDialog = ClientSearchQueryDialogFragment.newInstance(fragment1.query));
        break;
    }
  }
}
