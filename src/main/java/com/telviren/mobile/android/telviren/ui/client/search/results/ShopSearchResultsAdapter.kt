/*
 * Backs the nested horizontal shop list inside the outer search results. Unlike the outer adapter,
 * it has one item per shop. It has a single section that exists only when the list is non-empty.
 * bindItem fills each cell from the shop at that index, and shop clicks go to the listener with
 * that index. shopSearchResults must be assigned before rebuildItems, which
 * ShopSearchResultsRecyclerView does in its constructor and setter.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results

import android.content.Context
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan

class ShopSearchResultsAdapter(context: Context) :
    RecyclerViewAdapter<ShopSearchResultsAdapter.Section>(context) {

    lateinit var shopSearchResults: List<ShopSearchResultViewEntity>

    var listener: Listener? = null

    /**
     * Matches the layout ID returned by getSectionViewType.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemView.ViewHolder<*>? {
        return when (viewType) {
            R.layout.recycler_item_view_shop_search_result -> {
                ShopSearchResultRecyclerItemView.ViewHolder(
                        ShopSearchResultRecyclerItemView(context))
            }
            else -> {
                null
            }
        }
    }

    /**
     * This forwards the shop's index in shopSearchResults to the listener when a bound item is
     * tapped.
     */
    override fun onItemBound(view: RecyclerItemView, section: Section, position: Int) {
        when (section) {
            Section.SHOP_SEARCH_RESULTS -> {
                listener?.onShopSearchResultClick(position)
            }
        }
    }

    /**
     * An empty list leaves no sections and therefore no items.
     */
    override fun rebuildItems() {
        sections.clear()
        if (shopSearchResults.isNotEmpty()) {
            sections.add(Section.SHOP_SEARCH_RESULTS)
        }
        super.rebuildItems()
    }

    /**
     * Example: 4 shops give 4 cells, one per shop.
     */
    override fun countItems(section: Section): Int {
        return when (section) {
            Section.SHOP_SEARCH_RESULTS -> shopSearchResults.size
            else -> {
                0
            }
        }
    }

    override fun getSectionViewType(section: Section?): Int {
        return when (section) {
            Section.SHOP_SEARCH_RESULTS -> R.layout.recycler_item_view_shop_search_result
            else -> {
                -2
            }
        }
    }

    override fun bindItem(holder: RecyclerItemView.ViewHolder<*>?, section: Section?, position: Int) {
        when (section) {
            Section.SHOP_SEARCH_RESULTS -> {
                val shopSearchResultViewEntity = shopSearchResults[position]
                val itemView = (holder as ShopSearchResultRecyclerItemView.ViewHolder)
                        .recyclerItemView as ShopSearchResultRecyclerItemView
                // shop is nullable, so the image URL and name may be null when a result has no
                // shop.
                itemView.backgroundImageView.setImageUrl(shopSearchResultViewEntity.shopSearchResult.shop?.profilePictureUrl)
                itemView.nameTextView.text = shopSearchResultViewEntity.shopSearchResult.shop?.name
            }
            else -> {
            }
        }
    }

    /**
     * Receives the shop's index in shopSearchResults.
     */
    interface Listener {

        fun onShopSearchResultClick(position: Int)
    }

    enum class Section : RecyclerViewSection {

        SHOP_SEARCH_RESULTS;

        override fun getTitle(context: Context): String? {
            return null
        }

        override fun getActionText(context: Context): String? {
            return null
        }

        /**
         * FOUR_PEEK matches the width fraction ShopSearchResultsRecyclerView uses for its
         * horizontal layout.
         */
        override fun getSpan(): RecyclerViewSpan {
            return RecyclerViewSpan.FOUR_PEEK
        }
    }
}
