/*
 * Adapter for a single section of image URLs shown as a horizontal, peeking strip. images holds
 * the URLs, countItems reports their number for the IMAGES section, and bindItem hands each URL to
 * an image holder at the same position. Replacing images refreshes nothing by itself;
 * SearchResultImageRecyclerView calls rebuildItems after setting it. onItemBound passes the item
 * position out through the optional listener.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results.images

import android.content.Context
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.ui.images.ImageRecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan

class SearchResultImageAdapter(context: Context): RecyclerViewAdapter<SearchResultImageAdapter.Section>(context) {

    var listener: Listener? = null

    var images: List<String> = listOf()

    /**
     * The cast holds because createItemViewHolder builds only ImageRecyclerItemView holders;
     * position indexes images directly, so it must stay below images.size.
     */
    override fun bindItem(holder: RecyclerItemView.ViewHolder<*>, section: Section, position: Int) {
        when (section) {
            Section.IMAGES ->
                (holder as ImageRecyclerItemView.ViewHolder).bindImageUrl(images[position])
        }
    }

    override fun countItems(section: Section): Int {
        return when (section) {
            Section.IMAGES -> images.size
        }
    }

    /**
     * viewType is ignored because the one section has one item kind, so every holder is an image
     * holder.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemView.ViewHolder<*> {
        return ImageRecyclerItemView.ViewHolder(ImageRecyclerItemView(context))
    }

    /**
     * Forwards the item position to the listener and does nothing while listener is null.
     */
    override fun onItemBound(view: RecyclerItemView, section: Section, position: Int) {
        when (section) {
            Section.IMAGES ->
                listener?.openImageViewer(position)
        }
    }

    interface Listener {
        fun openImageViewer(position: Int)
    }

    enum class Section(private val span: RecyclerViewSpan): RecyclerViewSection {

        /**
         * THREE_PEEK is also the span whose widthFraction SearchResultImageRecyclerView passes to
         * setHorizontalDirection, so the two stay in step.
         */
        IMAGES(span = RecyclerViewSpan.THREE_PEEK);

        override fun getSpan(): RecyclerViewSpan = span

        override fun getTitle(context: Context): String? {
            return null
        }

        override fun getActionText(context: Context): String? {
            return null
        }
    }
}
