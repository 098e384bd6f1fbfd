/*
 * A menu variant that injects dependencies before the base onCreate and, on every start, empties
 * the default items and refreshes the menu.
 */
package com.telviren.mobile.android.telviren.ui.menu.fragments

import android.os.Bundle
import com.telviren.mobile.android.telviren.app.App

class OwnerMenuFragment : MenuFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        defaultMenuItems = emptyList()
        updateAllMenuItems()
    }
}
