/*
 * Binds the map, gradient overlay and address text views of a shop location list item from the
 * source view onto the target item view's fields, each found by its resource ID and cast to the
 * app's widget type.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.GradientView;
import com.telviren.mobile.android.telviren.ui.widgets.MapView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ShopLocationInfoRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * All three views are required: if source lacks one of the IDs, or holds a different view
     * class under it, construction throws before the later fields are set.
     */
    public ShopLocationInfoRecyclerItemView_ViewBinding(ShopLocationInfoRecyclerItemView target,
                                                        View source) {
        target.mapView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_location_info_map_view,
                "field 'mapView'", MapView.class);

        target.gradientView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_location_info_gradient_view,
                "field 'gradientView'", GradientView.class);

        target.addressTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_location_info_address_text_view,
                "field 'addressTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
