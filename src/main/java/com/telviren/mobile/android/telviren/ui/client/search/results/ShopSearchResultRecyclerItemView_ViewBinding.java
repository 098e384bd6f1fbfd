/*
 * Binds the background image and shop-name text of a shop search result row by resource id, using
 * the app's ImageView and TextView widgets. Both lookups are required, so a missing id or wrong
 * view class throws during binding.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ShopSearchResultRecyclerItemView_ViewBinding implements Unbinder {
  public ShopSearchResultRecyclerItemView_ViewBinding(ShopSearchResultRecyclerItemView target,
                                                      View source) {
    target.backgroundImageView = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_shop_search_result_background_image_view,
        "field 'backgroundImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_shop_search_result_shop_name_text_view, "field 'nameTextView'",
        TextView.class);
  }

  /**
   * Unbinding is empty; both fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
