/*
 * Hosts the horizontal shop list and keeps its adapter in step with the assigned data. The
 * constructor creates the adapter with an empty list and sets it as the adapter. The property
 * setters then push new results or a listener into that adapter. Assigning results rebuilds the
 * adapter's items and marks the view loaded.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results

import android.content.Context
import android.util.AttributeSet
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan
import com.telviren.mobile.android.telviren.utils.Loadable

class ShopSearchResultsRecyclerView : RecyclerView<ShopSearchResultsAdapter> {

    var shopSearchResults: List<ShopSearchResultViewEntity> = ArrayList()
        set(value) {
            field = value

            // Relies on the constructor having set the adapter. The rebuild must follow the
            // assignment so the adapter reads the new list.
            val adapter = adapter!!
            adapter.shopSearchResults = value
            adapter.rebuildItems()

            setState(Loadable.State.LOADED)
        }

    var listener: ShopSearchResultsAdapter.Listener? = null
        set(value) {
            field = value

            val adapter = adapter!!
            adapter.listener = value
        }

    override fun getSpacing(): Int = 0

    /**
     * Cells touch the edges, and only 8dp dividers separate neighbouring shops.
     */
    override fun getItemViewDividerSpacing(): Int = resources.getDimensionPixelOffset(R.dimen.spacing_8dp)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val adapter = ShopSearchResultsAdapter(context)
        // Gives the lateinit list a value before any rebuild can read it.
        adapter.shopSearchResults = ArrayList()
        setAdapter(adapter)

        // Uses the same FOUR_PEEK fraction as the adapter's section span.
        setHorizontalDirection(RecyclerViewSpan.FOUR_PEEK.widthFraction)
    }
}
