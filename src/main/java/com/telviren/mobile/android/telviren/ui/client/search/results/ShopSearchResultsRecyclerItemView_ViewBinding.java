/*
 * Binds the single nested ShopSearchResultsRecyclerView of its row item view by resource id. The
 * required typed lookup throws if the layout lacks it or holds another class.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public class ShopSearchResultsRecyclerItemView_ViewBinding implements Unbinder {
  public ShopSearchResultsRecyclerItemView_ViewBinding(ShopSearchResultsRecyclerItemView target,
                                                       View source) {
    target.shopSearchResultsRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_shop_search_results_recycler_view,
        "field 'shopSearchResultsRecyclerView'", ShopSearchResultsRecyclerView.class);
  }

  /**
   * No references are cleared on unbind.
   */
  @Override
  public void unbind() {
  }
}
