/*
 * Horizontal strip of search-result images that owns its own SearchResultImageAdapter, created in
 * init with the single IMAGES section and marked loaded straight away. Setting images copies the
 * list into the adapter and rebuilds its items. Setting listener passes the same object to the
 * adapter, which is why Listener extends the adapter's Listener. Touches on empty space go to
 * openBarberProfile.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results.images

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan
import com.telviren.mobile.android.telviren.utils.Loadable

class SearchResultImageRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
    ) : RecyclerView<SearchResultImageAdapter>(context, attrs) {

    var listener: Listener? = null

        set(value) {
            field = value
            // adapter!! relies on init having assigned the adapter; the property initializer sets
            // the backing field without running this setter.
            adapter!!.listener = value
        }

    var images: List<String> = ArrayList()

        set(value) {
            field = value
            adapter!!.images = images
            // The adapter only holds the new list, so rebuildItems must follow for the change to
            // show.
            adapter!!.rebuildItems()
        }

    init {
        adapter = SearchResultImageAdapter(context = context).apply {
            images = ArrayList()
            sections += SearchResultImageAdapter.Section.IMAGES
        }
        setDirection(Direction.HORIZONTAL)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        setHorizontalDirection(RecyclerViewSpan.THREE_PEEK.widthFraction)
        setState(state = Loadable.State.LOADED)
    }

    override fun getItemViewDividerSpacing(): Int {
        return resources.getDimensionPixelOffset(R.dimen.spacing_8dp)
    }

    override fun getSpacing(): Int {
        return 0
    }

    override fun onEmptyAreaTouched() {
        listener?.openBarberProfile()
    }

    interface Listener: SearchResultImageAdapter.Listener {
        fun openBarberProfile()
    }
}
