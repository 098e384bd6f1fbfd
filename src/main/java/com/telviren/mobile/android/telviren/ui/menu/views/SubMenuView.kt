/*
 * Shows a flat list of sub-menu items through a SubMenuAdapter. Assigning submenuItems copies the
 * list into the adapter and rebuilds its rows. The adapter is created in init before any setter
 * can run, and the view starts in the loaded state with the same narrow divider spacing as
 * MenuView.
 */
package com.telviren.mobile.android.telviren.ui.menu.views

import android.content.Context
import android.util.AttributeSet
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.menu.adapters.SubMenuAdapter
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuItemViewModel
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView
import com.telviren.mobile.android.telviren.utils.Loadable

/**
 * A [RecyclerView] which can show multiple sub-menu items
 */
class SubMenuView(context: Context, attrs: AttributeSet?) :
    RecyclerView<SubMenuAdapter>(context, attrs) {

    var submenuItems = emptyList<MenuItemViewModel>()
        set(value) {
            field = value
            adapter.itemViewModels = value
            adapter.rebuildItems()
        }

    init {
        adapter = SubMenuAdapter(context).apply {
            itemViewModels = emptyList()
        }

        setState(Loadable.State.LOADED)
    }

    /**
     * Converts the narrow spacing dimension to whole pixels for the current screen density.
     */
    override fun getItemViewDividerSpacing(): Int {
        return resources.getDimensionPixelSize(R.dimen.spacing_narrow)
    }
}
