/*
 * Shows a single section of menu item rows, one per model in itemViewModels, which must be
 * assigned before rows are counted. Every view type gets a MenuItemRecyclerItemView holder,
 * bindItem hands the model at a position to that holder, and onItemBound runs that model's
 * onClick.
 */
package com.telviren.mobile.android.telviren.ui.menu.adapters

import android.content.Context
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.ui.menu.adapters.SubMenuAdapter.Section.ITEMS
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuItemViewModel
import com.telviren.mobile.android.telviren.ui.menu.views.MenuItemRecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan

class SubMenuAdapter(
    context: Context
) : RecyclerViewAdapter<SubMenuAdapter.Section>(context) {

    lateinit var itemViewModels: List<MenuItemViewModel>

    override fun countItems(section: Section): Int = when (section) {
        ITEMS -> itemViewModels.size
    }

    /**
     * viewType is ignored because the only section has one kind of row.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemView.ViewHolder<*>? {
        val recyclerItemView = MenuItemRecyclerItemView(context)
        return MenuItemRecyclerItemView.ViewHolder(recyclerItemView)
    }

    override fun bindItem(viewHolder: RecyclerItemView.ViewHolder<*>, section: Section, position: Int) {
        when (section) {
            ITEMS -> (viewHolder as MenuItemRecyclerItemView.ViewHolder).bind(itemViewModels[position])
        }
    }

    override fun onItemBound(itemView: RecyclerItemView?, section: Section, index: Int) {
        when (section) {
            ITEMS -> itemViewModels[index].onClick.invoke()
        }
    }

    /**
     * Clearing first keeps repeated rebuilds to a single ITEMS section.
     */
    override fun rebuildItems() {
        sections.clear()
        sections.add(ITEMS)
        super.rebuildItems()
    }

    /**
     * The single section has no title or action text and uses the ONE_EXACT span.
     */
    enum class Section : RecyclerViewSection {

        ITEMS {
            override fun getActionText(context: Context): String? = null
            override fun getTitle(context: Context): String? = null
            override fun getSpan(): RecyclerViewSpan = RecyclerViewSpan.ONE_EXACT
        }
    }
}
