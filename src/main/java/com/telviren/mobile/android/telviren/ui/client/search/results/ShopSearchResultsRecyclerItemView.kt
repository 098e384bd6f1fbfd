/*
 * Provides the single row item that the outer search adapter shows for its shop section. The row
 * holds the nested horizontal shop list, bound from the inflated layout. The outer adapter sets
 * that list's results and listener on each bind.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results

import android.content.Context
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView

open class ShopSearchResultsRecyclerItemView : RecyclerItemView {

    @BindView(R.id.recycler_item_view_shop_search_results_recycler_view) lateinit var shopSearchResultsRecyclerView: ShopSearchResultsRecyclerView

    class ViewHolder(itemView: RecyclerItemView)
        : RecyclerItemView.ViewHolder<ShopSearchResultsRecyclerItemView>(itemView)

    constructor(context: Context) : super(context, R.layout.recycler_item_view_shop_search_results)
}
