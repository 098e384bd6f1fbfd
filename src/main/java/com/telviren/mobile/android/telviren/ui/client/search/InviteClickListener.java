/*
 * Shares the invite text through the search view's listener when an action bar or illustration
 * action fires.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import callbacks.FragmentCallback;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.IllustrationView;

public final class InviteClickListener implements SearchActionBarView.Listener, IllustrationView.Listener {
  // Either the ClientSearchView or the ClientSearchFragment, depending on where this listener is used.
  public final Object target;

  public InviteClickListener(Object target) {
    this.target = target;
  }

  @Override
  public void onAction() {
    // onAction needs target to be a ClientSearchView whose listener, if set, is a
    // ClientSearchFragment. Other targets throw ClassCastException, and a null listener makes the
    // action do nothing.
    ClientSearchView.Listener listener = ((ClientSearchView)this.target).listener;
    if (listener != null) {
      ClientSearchFragment fragment = (ClientSearchFragment)listener;
      fragment.shareText(fragment.getString(R.string.share_c2b_invite), new FragmentCallback(fragment));
    }
  }
}
