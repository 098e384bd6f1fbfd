/*
 * Provides one cell of the horizontal shop list, with a background image and the shop name.
 * ShopSearchResultsAdapter creates it for its one section and fills both views in bindItem. The
 * constructor inflates the cell layout, and the annotated fields are bound from that layout.
 * ViewHolder wraps the cell so the adapter can cast back to this type.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results

import android.content.Context
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.images.ImageView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.TextView

open class ShopSearchResultRecyclerItemView : SelectableRecyclerItemView {

    @BindView(R.id.recycler_item_view_shop_search_result_background_image_view) lateinit var backgroundImageView: ImageView

    @BindView(R.id.recycler_item_view_shop_search_result_shop_name_text_view) lateinit var nameTextView: TextView

    class ViewHolder(itemView: RecyclerItemView)
        : RecyclerItemView.ViewHolder<ShopSearchResultRecyclerItemView>(itemView)

    constructor(context: Context) : super(context, R.layout.recycler_item_view_shop_search_result)
}
