package com.telviren.mobile.android.telviren.ui.client.search;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;

import java.util.ArrayList;

public final class ClientSearchCallbackRunnable implements Runnable {
  public final int type;

  public final ApiCallback callback;

  public ClientSearchCallbackRunnable(ApiCallback callback, int type) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Type 0 needs a BarberSearchCallback and shows a general error with only a title.
    // Any other type needs ShopSearchCallback and clears the shop results with an empty list
    // instead of showing an error.
    switch (this.type) {
      case 0:
        final ClientSearchFragment fragment = ((BarberSearchCallback)callback).fragment;
        fragment.contentView.showError(fragment.getString(R.string.view_client_search_error_title), null, null, null);
        break;
      default:
        ClientSearchFragment.showShopResults(((ShopSearchCallback)callback).fragment, new ArrayList<>());
        break;
    }
  }
}
