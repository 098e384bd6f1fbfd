package com.telviren.mobile.android.telviren.ui.shop.profile

import android.content.Context
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.GradientView
import com.telviren.mobile.android.telviren.ui.widgets.MapView
import com.telviren.mobile.android.telviren.ui.widgets.TextView

/**
 * Row showing the address text over a gradient and map. It has no listener and no click handling.
 */
open class ShopLocationInfoRecyclerItemView(context: Context) :
    RecyclerItemView(context, R.layout.recycler_item_view_shop_location_info) {

    @BindView
    lateinit var addressTextView: TextView

    @BindView
    lateinit var gradientView: GradientView

    @BindView
    lateinit var mapView: MapView

    class ViewHolder(view: RecyclerItemView) : RecyclerItemView.ViewHolder<ShopLocationInfoRecyclerItemView>(view) {
        companion object {
            /**
             * This constant is on the ViewHolder's companion, not on the view's as in the other
             * rows.
             */
            const val viewType2 = 0
        }
    }

}
