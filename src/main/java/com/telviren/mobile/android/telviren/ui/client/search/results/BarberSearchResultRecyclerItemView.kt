/*
 * Binds the views of one barber row in the search results and turns taps into dialogs. Both the
 * book button and the image list route back to the hosting ClientSearchFragment. They cast
 * listener to SearchResultsAdapterItemListener, follow its adapter's listener to the fragment, and
 * read the result at the item's position from the fragment's barberSearchResults. The ViewHolder
 * can add highlight badges to a row after it is bound.
 */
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
         * Does nothing if the held view is not this row type. Otherwise it appends one badge, so
         * calling it twice with the same type shows that badge twice.
         */
        fun addHighlight(type: SearchResultHighlightView.Type?) {
            (recyclerItemView as? BarberSearchResultRecyclerItemView)?.let {
                val highlight = SearchResultHighlightView(it.context, null)
                highlight.type = type
                it.highlightsLinearLayout.addView(highlight)
            }
        }

    }

    @BindView(R.id.recycler_item_view_barber_search_result_name_text_view)
    lateinit var nameTextView: TextView

    @BindView(R.id.recycler_item_view_barber_search_result_profile_picture_view)
    lateinit var profilePictureView: ProfilePictureView

    @BindView(R.id.recycler_item_view_barber_search_result_rating_pill_view)
    lateinit var ratingPillView: RatingPillView

    @BindView(R.id.recycler_item_view_barber_search_result_image_recycler_view)
    lateinit var imageRecyclerView: SearchResultImageRecyclerView

    @BindView(R.id.recycler_item_view_barber_search_result_highlights_linear_layout)
    lateinit var highlightsLinearLayout: LinearLayout

    @BindView(R.id.recycler_item_view_barber_search_result_book_button)
    lateinit var bookButton: Button

    @BindView(R.id.recycler_item_view_barber_search_result_address_title_text_view)
    lateinit var addressTitleTextView: TextView

    @BindView(R.id.recycler_item_view_barber_search_result_address_subtitle_text_view)
    lateinit var addressSubtitleTextView: TextView

    @BindView(R.id.recycler_item_view_barber_search_result_distance_text_view)
    lateinit var distanceTextView: TextView

    @BindView(R.id.recycler_item_view_barber_search_result_address_type_pill_text_view)
    lateinit var addressTypePillTextView: PillTextView

    var listener: Listener? = null

    /**
     * A null listener or a null adapter listener makes this a no-op, but a listener of another
     * type throws on the cast. The item's position must be a valid index into barberSearchResults.
     */
    override fun openBarberProfile() {
        listener
            ?.let { it as SearchResultsAdapterItemListener }
            ?.let { itemListener ->
                (itemListener.adapter?.listener as ClientSearchFragment?)?.let { it.showDialog(
                    BarberProfileDialogFragment.forBarber((it.barberSearchResults!![itemListener.position] as BarberSearchResult).barber)
                )}
            }
    }

    /**
     * Uses the same lookup as openBarberProfile, then opens the image viewer on the tapped image.
     * index must be within the result's images, and both barber and images must be non-null or the
     * !! throws.
     */
    override fun openImageViewer(index: Int) {
        listener
            ?.let { it as SearchResultsAdapterItemListener }
            ?.let { itemListener ->
                (itemListener.adapter?.listener as ClientSearchFragment?)?.let {
                    val barberSearchResult: BarberSearchResult = it.barberSearchResults!![itemListener.position] as BarberSearchResult
                    it.showDialog(
                        ImageViewerDialogFragment.newInstanceForBarber(barberSearchResult.barber!!, barberSearchResult.images!![index] as String)
                    )
                }
            }
    }

    /**
     * An empty marker type. The callbacks above need the concrete listener to be a
     * SearchResultsAdapterItemListener.
     */
    interface Listener

    /**
     * The lateinit views are read here. The superclass constructor, which receives the layout,
     * must already have inflated and bound them, or this throws
     * UninitializedPropertyAccessException.
     */
    init {
        imageRecyclerView.listener = this
        bookButton.setOnClickListener { openBarberProfile() }

    }

    companion object{
        const val DEFAULT_INT = 0
    }

}
