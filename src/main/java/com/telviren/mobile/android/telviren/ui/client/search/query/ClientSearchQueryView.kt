/*
 * Hosts keyword and location search bars inflated from XML. When notifyQueryChanged is called, it
 * copies their trimmed text into a shared SearchQuery. It then hands that query to the owning
 * dialog fragment and to the fragment's listener.
 */
package com.telviren.mobile.android.telviren.ui.client.search.query

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.widgets.Button
import com.telviren.mobile.android.telviren.ui.widgets.SearchBar

/**
 * [ClientSearchQueryView] displays relative filters:
 *
 * - Keywords
 * - Location
 */
open class ClientSearchQueryView(context: Context) : LinearLayout(context), XMLView {

    var searchQuery: SearchQuery? = null

    @JvmField
    @BindView(R.id.view_client_search_query_keywords_search_bar)
    protected var keywordsSearchBar: SearchBar? = null

    @JvmField
    @BindView(R.id.view_client_search_query_location_search_bar)
    protected var locationSearchBar: SearchBar? = null

    @JvmField
    @BindView(R.id.view_client_search_query_search_button)
    protected var searchButton: Button? = null

    var listener: Listener? = null

    /**
     * Requires searchQuery to be set, update to have bound both bars, and listener to be a
     * ClientSearchQueryDialogFragment; otherwise a !! or the cast throws. The same SearchQuery
     * instance is mutated, stored on the fragment and passed on, so every holder sees the new
     * values.
     */
    fun notifyQueryChanged() {
        searchQuery!!.keywords = keywordsSearchBar!!.getQuery().trim()
        searchQuery!!.location = locationSearchBar!!.getQuery().trim()
        val fragment = listener as ClientSearchQueryDialogFragment
        fragment.query = searchQuery
        fragment.listener?.onQueryChanged(searchQuery)
    }

    final override fun update() {
        View.inflate(context, R.layout.view_client_search_query, this)
        ButterKnife.bind(this)


    }

    /**
     * [Listener] provides [callbacks][Listener] for [ClientSearchQueryView].
     */
    interface Listener

    companion object{
        const val DEFAULT_INT = 0
    }

}
