/*
 * Fills a sub-menu dialog with a fixed set of link entries under a localized toolbar title. The
 * title is applied when the base class sets up the toolbar. On every start the item list is
 * rebuilt, stored in the inherited submenuItems, and then pushed to the content view.
 */
package com.telviren.mobile.android.telviren.ui.menu.fragments

import androidx.annotation.StringRes
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuItemViewModel
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar
import com.telviren.mobile.android.telviren.utils.Icon

class MoreSubMenuDialogFragment : SubMenuDialogFragment() {

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)

        @StringRes
        val title = R.string.view_more_sub_menu_action_bar_title
        toolbar.title = getString(title)
    }

    override fun onStart() {
        super.onStart()

        // Each entry's handler resolves a string resource and passes it to openUrl, so the string
        // is read on tap, not when the list is built.
        submenuItems = listOf(MenuItemViewModel(
            getString(R.string.view_more_sub_menu_item_title_website),
            icon = Icon.of(R.drawable.icon_line_browser)
        ) {
            @StringRes
            val url = R.string.url_website
            openUrl(getString(url))
        }, MenuItemViewModel(
            getString(R.string.view_more_sub_menu_item_title_blog),
            icon = Icon.of(R.drawable.icon_line_stamped)
        ) {
            @StringRes
            val url = R.string.url_stamped_blog
            openUrl(getString(url))
        }, MenuItemViewModel(
            getString(R.string.view_more_sub_menu_item_title_store),
            icon = Icon.of(R.drawable.icon_line_store)
        ) {
            @StringRes
            val url = R.string.url_store
            openUrl(getString(url))
        }, MenuItemViewModel(
            getString(R.string.view_more_sub_menu_item_title_offers),
            icon = Icon.of(R.drawable.icon_line_tag)
        ) {
            @StringRes
            val url = R.string.url_offers
            openUrl(getString(url))
        })

        // This relies on contentView having been assigned in onCreateView before onStart runs.
        contentView.submenuItems = submenuItems
    }
}
