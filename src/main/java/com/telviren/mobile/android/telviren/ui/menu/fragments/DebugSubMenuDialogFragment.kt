/*
 * Shows a debug submenu dialog with the toolbar title "DEBUG" and one item that opens the feature
 * flag override form. The overrides are final, so subclasses cannot change this setup. Injection
 * runs before the base `onCreate`, and each `onStart` rebuilds `submenuItems` and hands that list
 * to `contentView`.
 */
package com.telviren.mobile.android.telviren.ui.menu.fragments

import android.os.Bundle
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.featureflags.FeatureFlagFormDialogFragment
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuItemViewModel
import com.telviren.mobile.android.telviren.ui.menu.views.SubMenuView
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar
import com.telviren.mobile.android.telviren.utils.Icon

open class DebugSubMenuDialogFragment : SubMenuDialogFragment() {
    final override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle("DEBUG")
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.injectDebugSubMenuDialogFragment(fragment = this)

        super.onCreate(savedInstanceState)
    }

    final override fun onStart() {
        super.onStart()

        submenuItems = listOf(
            MenuItemViewModel(
                title = "Feature Flag Override",
                icon = Icon.of(R.drawable.icon_line_sliders),
                onClick = { showDialog(FeatureFlagFormDialogFragment()) }
            )
        )
        // `submenuItems` is set first, so `contentView` receives the newly built list.
        contentView.submenuItems = submenuItems
    }
}
