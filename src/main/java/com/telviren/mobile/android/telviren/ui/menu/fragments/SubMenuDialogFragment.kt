/*
 * Base for dialog fragments that show a toolbar over a SubMenuView. The view is assigned to
 * contentView before delegating to the base onCreateView, so subclasses can reach it from onStart.
 * Subclasses must assign submenuItems before it is read, or a lateinit access error is thrown.
 */
package com.telviren.mobile.android.telviren.ui.menu.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.menu.views.SubMenuView
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuItemViewModel

abstract class SubMenuDialogFragment : DialogFragment<SubMenuView>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showToolbar = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        contentView = SubMenuView(requireContext(), null)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    lateinit var submenuItems: List<MenuItemViewModel>
}
