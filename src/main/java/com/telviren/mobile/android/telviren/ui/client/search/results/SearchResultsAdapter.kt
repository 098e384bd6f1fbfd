/*
 * Shows client search results as a sectioned list: an optional section holding a single horizontal
 * row of shops, then one item per barber. Callers must assign both result lists before
 * rebuildItems runs, because both are lateinit and read while sections are built and counted.
 * rebuildItems picks the sections, countItems sizes them, getSectionViewType maps each section to
 * a layout ID, and createItemViewHolder builds a view for that ID. bindItem then fills each view.
 * Clicks on shops pass through the nested shop adapter to this adapter's listener, while barber
 * items open a profile dialog through the listener.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment
import com.telviren.mobile.android.telviren.ui.client.search.ClientSearchFragment
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan

class SearchResultsAdapter(context: Context) :
    RecyclerViewAdapter<SearchResultsAdapter.Section>(context) {

    /**
     * Read by rebuildItems, countItems and hasHeader, so it must be assigned before the first
     * rebuild, even if only to an empty list.
     */
    lateinit var shopSearchResults: List<ShopSearchResultViewEntity>

    /**
     * Indexed by item position in the barber section, so position n binds barberSearchResults[n].
     */
    lateinit var barberSearchResults: List<BarberSearchResultViewModel>

    /**
     * Also receives shop clicks forwarded from the nested shop row, and onItemBound casts it to
     * ClientSearchFragment.
     */
    var listener: Listener? = null

    /**
     * View types are the layout IDs returned by getSectionViewType, so each branch here must match
     * one of those IDs. Any other type yields no holder.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemView.ViewHolder<*>? {
        return when (viewType) {
            R.layout.recycler_item_view_shop_search_results -> {
                ShopSearchResultsRecyclerItemView.ViewHolder(
                        ShopSearchResultsRecyclerItemView(context))
            }
            R.layout.recycler_item_view_barber_search_result -> {
                BarberSearchResultRecyclerItemView.ViewHolder(
                        BarberSearchResultRecyclerItemView(context))
            }
            else -> {
                null
            }
        }
    }

    /**
     * For a barber item, shows the profile dialog for the barber at this position in the
     * fragment's own barberSearchResults, not in this adapter's list. Shop items need nothing
     * here, since their clicks arrive through the nested adapter's listener.
     */
    override fun onItemBound(view: RecyclerItemView?, section: Section?, position: Int) {
        when (section) {
            SearchResultsAdapter.Section.BARBER_SEARCH_RESULTS -> {
                listener?.let {
                    // The listener is the search fragment, which holds the barber results
                    val fragment = it as ClientSearchFragment
                    fragment.showDialog(BarberProfileDialogFragment.forBarber(
                            fragment.barberSearchResults[position].barber))
                }
            }
            else -> {
            }
        }
    }

    /**
     * The shop section is added only when there are shops. The barber section is always added,
     * even when empty, so countItems simply returns 0 for it.
     */
    override fun rebuildItems() {
        sections.clear()
        if (!shopSearchResults.isEmpty()) {
            sections.add(Section.SHOP_SEARCH_RESULTS)
        }
        sections.add(Section.BARBER_SEARCH_RESULTS)
        super.rebuildItems()
    }

    /**
     * Example: 5 shops and 3 barbers give counts of 1 and 3. The single shop item hosts all 5
     * shops in its own nested list.
     */
    override fun countItems(section: Section): Int {
        return when (section) {
            // All shop results are shown in a single horizontal row
            Section.SHOP_SEARCH_RESULTS -> if (shopSearchResults.isNotEmpty()) 1 else 0
            Section.BARBER_SEARCH_RESULTS -> barberSearchResults.size
            else -> {
                0
            }
        }
    }

    override fun getSectionViewType(section: Section?): Int {
        return when (section) {
            Section.SHOP_SEARCH_RESULTS -> R.layout.recycler_item_view_shop_search_results
            Section.BARBER_SEARCH_RESULTS -> R.layout.recycler_item_view_barber_search_result
            else -> {
                -2
            }
        }
    }

    /**
     * With no shops, only the barber section exists and it shows no header. With shops present,
     * both sections show one.
     */
    override fun hasHeader(section: Section?): Boolean {
        // Section headers are only shown when there are shop results
        when (section) {
            Section.SHOP_SEARCH_RESULTS -> return !shopSearchResults.isEmpty()
            Section.BARBER_SEARCH_RESULTS -> return !shopSearchResults.isEmpty()
            else -> return super.hasHeader(section)
        }
    }

    /**
     * Views are recycled, so every field is set on every bind, including visibility, to clear
     * values left from an earlier item.
     */
    override fun bindItem(holder: RecyclerItemView.ViewHolder<*>?, section: Section?, position: Int) {
        when (section) {
            Section.SHOP_SEARCH_RESULTS -> {
                val shopSearchResultsHolder = holder as ShopSearchResultsRecyclerItemView.ViewHolder
                val itemView = shopSearchResultsHolder.recyclerItemView as ShopSearchResultsRecyclerItemView
                // Reads this adapter's listener at click time rather than capturing it, so a
                // listener assigned after binding still receives shop clicks.
                val listener = object : ShopSearchResultsAdapter.Listener {
                    override fun onShopSearchResultClick(position: Int) {
                        this@SearchResultsAdapter.listener?.onShopSearchResultClick(position)
                    }
                }
                // Assigning the list makes the nested recycler view rebuild its own adapter and
                // mark itself loaded.
                itemView.shopSearchResultsRecyclerView.shopSearchResults = shopSearchResults
                itemView.shopSearchResultsRecyclerView.listener = listener
            }
            Section.BARBER_SEARCH_RESULTS -> {
                val barberSearchResultViewModel = barberSearchResults[position]
                val barberSearchResult = barberSearchResultViewModel.barberSearchResult
                val listener = SearchResultsAdapterItemListener(this, position)
                val itemView = (holder as BarberSearchResultRecyclerItemView.ViewHolder)
                        .recyclerItemView as BarberSearchResultRecyclerItemView?
                itemView?.also {
                    it.listener = listener
                    it.profilePictureView.setProfilePictureUrl(barberSearchResult.barber.profilePictureUrl)
                    it.profilePictureView.setName(barberSearchResult.barber.name)

                    it.nameTextView.text = barberSearchResult.barber.name

                    // Uses line1, falls back to line2, and uses an empty string when both are
                    // null. The title is hidden when the result is empty.
                    it.addressTitleTextView.text = barberSearchResult.address.line1 ?: barberSearchResult.address.line2 ?: ""
                    it.addressTitleTextView.visibility =
                            if (it.addressTitleTextView.text.isEmpty()) View.GONE else View.VISIBLE
                    it.addressSubtitleTextView.text = "${barberSearchResult.address.suburb}, ${barberSearchResult.address.state}"
                    it.addressSubtitleTextView.visibility =
                            if (it.addressSubtitleTextView.text.isEmpty()) View.GONE else View.VISIBLE
                    // Only residential and mobile addresses get pill text. Any other type gets
                    // null text, is hidden, and is tinted transparent.
                    it.addressTypePillTextView.text = when (barberSearchResult.address.type) {
                        Address.Type.RESIDENTIAL -> barberSearchResultViewModel.context.getString(R.string.address_type_residential)
                        Address.Type.MOBILE -> barberSearchResultViewModel.context.getString(R.string.address_type_mobile)
                        else -> null
                    }
                    it.addressTypePillTextView.visibility = if (Address.Type.RESIDENTIAL == barberSearchResult.address.type ||
                            Address.Type.MOBILE == barberSearchResult.address.type) View.VISIBLE else View.GONE
                    it.addressTypePillTextView.setTintColor(ContextCompat.getColor(it.context, when (barberSearchResult.address.type) {
                        Address.Type.RESIDENTIAL -> R.color.accent_silver
                        Address.Type.MOBILE -> R.color.accent_aqua
                        else -> R.color.transparent
                    }))

                    // A rating of 0 hides the pill.
                    it.ratingPillView.visibility = if (barberSearchResult.starRating > 0) View.VISIBLE else View.GONE
                    it.ratingPillView.starRating = barberSearchResult.starRating.toFloat()
                    // The review count is set only when distance is disabled. Otherwise the pill
                    // keeps whatever count it already had.
                    if (!barberSearchResultViewModel.distanceEnabled) {
                        it.ratingPillView.reviewCount = barberSearchResult.reviewCount
                    }

                    it.imageRecyclerView.visibility = if (!barberSearchResult.images.isEmpty()) View.VISIBLE else View.GONE
                    it.imageRecyclerView.images = barberSearchResult.images

                    // Shown only when a formatted distance exists and the address is not mobile.
                    // Example: a mobile barber 2 km away shows no distance.
                    it.distanceTextView.visibility = if (!TextUtils.isEmpty(barberSearchResultViewModel.formatDistance())
                            && Address.Type.MOBILE != barberSearchResult.address.type) View.VISIBLE else View.GONE
                    it.distanceTextView.text = barberSearchResultViewModel.formatDistance()

                    // Clears highlights left from an earlier bind, because addHighlight only
                    // appends. They are then added in a fixed order: card, today, promotions.
                    it.highlightsLinearLayout.removeAllViews()
                    if (barberSearchResult.mobilePay) {
                        holder.addHighlight(SearchResultHighlightView.Type.ACCEPTS_CARD)
                    }
                    if (barberSearchResult.availableToday) {
                        holder.addHighlight(SearchResultHighlightView.Type.AVAILABLE_TODAY)
                    }
                    if (barberSearchResult.offersPromotions) {
                        holder.addHighlight(SearchResultHighlightView.Type.OFFERS_PROMOTIONS)
                    }
                    // The row is hidden when no highlight applied.
                    it.highlightsLinearLayout.visibility =
                            if (it.highlightsLinearLayout.childCount == 0) View.GONE else View.VISIBLE
                }
            }
            else -> {
            }
        }
    }

    /**
     * Adds no methods of its own, so one implementation can serve both this adapter and the nested
     * shop adapter.
     */
    interface Listener : ShopSearchResultsAdapter.Listener

    enum class Section : RecyclerViewSection {

        SHOP_SEARCH_RESULTS,
        BARBER_SEARCH_RESULTS;

        /**
         * No section has a title. Headers show only the action text.
         */
        override fun getTitle(context: Context): String? {
            return null
        }

        /**
         * The when covers both values and has no else, so adding a section makes this fail to
         * compile until it is handled.
         */
        override fun getActionText(context: Context): String? {
            return when (this) {
                Section.SHOP_SEARCH_RESULTS -> context.getString(R.string.view_client_search_section_header_shops)
                Section.BARBER_SEARCH_RESULTS -> context.getString(R.string.view_client_search_section_header_barbers)
            }
        }

        /**
         * Each item spans the full row, including the single shop row.
         */
        override fun getSpan(): RecyclerViewSpan {
            return RecyclerViewSpan.ONE_EXACT
        }

    }
}
