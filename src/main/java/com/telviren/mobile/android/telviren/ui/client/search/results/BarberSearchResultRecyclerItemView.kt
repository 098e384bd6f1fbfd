package com.telviren.mobile.android.telviren.ui.client.search.results

import android.content.Context
import android.widget.LinearLayout
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.BarberSearchResult
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment
import com.telviren.mobile.android.telviren.ui.client.search.ClientSearchFragment
import com.telviren.mobile.android.telviren.ui.client.search.results.images.SearchResultImageRecyclerView
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView
import com.telviren.mobile.android.telviren.ui.images.viewer.ImageViewerDialogFragment
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.Button
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView
import com.telviren.mobile.android.telviren.ui.widgets.RatingPillView
import com.telviren.mobile.android.telviren.ui.widgets.TextView

open class BarberSearchResultRecyclerItemView(context: Context): SelectableRecyclerItemView(context, R.layout.recycler_item_view_barber_search_result),
    SearchResultImageRecyclerView.Listener {

    class ViewHolder(view: RecyclerItemView): RecyclerItemView.ViewHolder<BarberSearchResultRecyclerItemView>(view) {

        /**
         * This does nothing unless the item view is a BarberSearchResultRecyclerItemView. Each
         * call appends another highlight, and earlier ones stay.
         */
        fun addHighlight(type: SearchResultHighlightView.Type?) {
            (recyclerItemView as? BarberSearchResultRecyclerItemView)?.let {
                val highlight = SearchResultHighlightView(it.context, null)
                highlight.type = type
                it.highlightsLinearLayout.addView(highlight)
            }
        }

    }

    @BindView
    lateinit var nameTextView: TextView

    @BindView
    lateinit var profilePictureView: ProfilePictureView

    @BindView
    lateinit var ratingPillView: RatingPillView

    @BindView
    lateinit var imageRecyclerView: SearchResultImageRecyclerView

    @BindView
    lateinit var highlightsLinearLayout: LinearLayout

    @BindView
    lateinit var bookButton: Button

    @BindView
    lateinit var addressTitleTextView: TextView

    @BindView
    lateinit var addressSubtitleTextView: TextView

    @BindView
    lateinit var distanceTextView: TextView

    @BindView
    lateinit var addressTypePillTextView: PillTextView

    var listener: Listener? = null

    /**
     * This only acts when the listener is a SearchResultsAdapterItemListener whose adapter
     * listener is a ClientSearchFragment. A listener of another type throws on the cast, and a
     * null adapter or adapter listener does nothing. The fragment's barberSearchResults must be
     * non-null and hold a BarberSearchResult at this item's position.
     */
    fun openBarberProfile() {
        listener
            ?.let { it as SearchResultsAdapterItemListener }
            ?.let { itemListener ->
                (itemListener.adapter?.listener as ClientSearchFragment?)?.let { it.presentDialogFragment(
                    BarberProfileDialogFragment.forBarber((it.barberSearchResults!![itemListener.position] as BarberSearchResult).barber)
                )}
            }
    }

    /**
     * The index selects from that result's images. The list must be non-null and hold Strings, and
     * an index out of range throws.
     */
    fun openImageViewer(index: Int) {
        listener
            ?.let { it as SearchResultsAdapterItemListener }
            ?.let { itemListener ->
                (itemListener.adapter?.listener as ClientSearchFragment?)?.let {
                    val barberSearchResult: BarberSearchResult = it.barberSearchResults!![itemListener.position] as BarberSearchResult
                    it.presentDialogFragment(
                        ImageViewerDialogFragment.newInstanceForBarber(barberSearchResult.barber!!, barberSearchResult.images!![index] as String)
                    )
                }
            }
    }

    interface Listener

    /**
     * The bound views are used here, so they must already be set by the time this init runs.
     */
    init {
        imageRecyclerView.setListener(this)
        bookButton.setOnClickListener { openBarberProfile() }

    }

    companion object{
        const val DEFAULT_INT = 0
    }

}
