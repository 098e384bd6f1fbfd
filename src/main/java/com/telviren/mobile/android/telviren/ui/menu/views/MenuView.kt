/*
 * Presents the whole menu as one recycler list backed by a MenuAdapter. The profile, details and
 * items are held both here and in the adapter. Each setter copies its value into the adapter and
 * then calls rebuildItems, so assigning all three properties rebuilds the list three times.
 */
package com.telviren.mobile.android.telviren.ui.menu.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.menu.adapters.MenuAdapter
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuDetailViewModel
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuItemViewModel
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuProfileViewModel
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView
import com.telviren.mobile.android.telviren.utils.Loadable

/**
 * A [RecyclerView] which shows a profile, menu details and multiple menu items
 */
class MenuView(context: Context, attrs: AttributeSet?) :
    RecyclerView<MenuAdapter>(context, attrs) {

    /**
     * Null is passed on to the adapter as is, and MenuAdapter decides how a missing profile is
     * shown.
     */
    var menuProfile: MenuProfileViewModel? = null
        set(value) {
            field = value
            adapter.profileViewModel = value
            adapter.rebuildItems()
        }

    var menuDetails = emptyList<MenuDetailViewModel>()
        set(value) {
            field = value
            adapter.detailViewModels = value
            adapter.rebuildItems()
        }

    var menuItems = emptyList<MenuItemViewModel>()
        set(value) {
            field = value
            adapter.itemViewModels = value
            adapter.rebuildItems()
        }

    /**
     * Unlike the data setters, this does not rebuild, because only the adapter's callback target
     * changes.
     */
    var listener: Listener? = null
        set(value) {
            field = value
            adapter.listener = value
        }

    init {
        // The adapter must be assigned before any property setter runs, since every setter
        // dereferences adapter. Its lists start empty to match the defaults above.
        adapter = MenuAdapter(context).apply {
            detailViewModels = emptyList()
            itemViewModels = emptyList()
        }

        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary))

        // The list is put straight into the loaded state, since its data arrives only through the
        // setters above.
        applyState(Loadable.State.LOADED, false)
    }

    override fun getItemViewDividerSpacing(): Int {
        return resources.getDimensionPixelSize(R.dimen.spacing_narrow)
    }

    /**
     * Gives callers a MenuView-specific name for the adapter's callbacks, so the listener setter
     * can hand it to the adapter unchanged.
     */
    interface Listener : MenuAdapter.Listener
}
