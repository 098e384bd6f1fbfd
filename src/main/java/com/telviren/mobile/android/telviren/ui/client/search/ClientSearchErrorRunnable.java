/*
 * Shows one of three location-related error states on the fragment's content view, chosen by
 * errorType when the runnable runs. Only the permissions error has an action button, and a
 * FragmentCallback on the same fragment handles it.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import callbacks.FragmentCallback;

import com.telviren.mobile.android.telviren.R;

public final class ClientSearchErrorRunnable implements Runnable {
  public final int errorType;

  public final ClientSearchFragment fragment;

  public ClientSearchErrorRunnable(ClientSearchFragment fragment, int errorType) {
    this.errorType = errorType;
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // 0 shows the geocode strings and 1 the current-location strings. 2 and any unknown value,
    // such as 7, show the permissions strings with an action.
    switch (errorType) {
      case 0:
        this.fragment.contentView.showError(this.fragment.getString(R.string.view_client_search_error_geocode_title), this.fragment.getString(R.string.view_client_search_error_geocode_description), null, null);
        break;
      case 1:
        this.fragment.contentView.showError(this.fragment.getString(R.string.view_client_search_error_current_location_title), this.fragment.getString(R.string.view_client_search_error_current_location_description), null, null);
        break;
      case 2:
      default:
        this.fragment.contentView.showError(this.fragment.getString(R.string.view_client_search_error_permissions_title), this.fragment.getString(R.string.view_client_search_error_permissions_description), this.fragment.getString(R.string.view_client_search_error_permissions_action), new FragmentCallback(this.fragment));
        break;
    }
  }
}
