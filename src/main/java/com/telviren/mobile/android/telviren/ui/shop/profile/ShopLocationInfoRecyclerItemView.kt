/*
 * Defines a recycler row that shows a shop's address, a gradient and a map. Its views are bound
 * through ButterKnife, and it sets up no listeners of its own.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import android.content.Context
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.GradientView
import com.telviren.mobile.android.telviren.ui.widgets.MapView
import com.telviren.mobile.android.telviren.ui.widgets.TextView

open class ShopLocationInfoRecyclerItemView(context: Context) :
    RecyclerItemView(context, R.layout.recycler_item_view_shop_location_info) {

    @BindView(R.id.recycler_item_view_shop_location_info_address_text_view)
    lateinit var addressTextView: TextView

    @BindView(R.id.recycler_item_view_shop_location_info_gradient_view)
    lateinit var gradientView: GradientView

    @BindView(R.id.recycler_item_view_shop_location_info_map_view)
    lateinit var mapView: MapView

    /**
     * Unlike the other rows, this one keeps its view-type constant, 0, inside ViewHolder, where it
     * is reached as ShopLocationInfoRecyclerItemView.ViewHolder.viewType2.
     */
    class ViewHolder(view: RecyclerItemView) : RecyclerItemView.ViewHolder<ShopLocationInfoRecyclerItemView>(view) {
        companion object {
            const val viewType2 = 0
        }
    }

}
