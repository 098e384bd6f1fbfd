/*
 * Shows a profile-switching action sheet when the attached view is clicked. Each click reads the
 * menu fragment's account users and its authenticated user, turns every account user into one
 * option, and passes the list to the fragment's showModal.
 */
package com.telviren.mobile.android.telviren.ui.menu.fragments

import android.view.View
import androidx.annotation.StringRes
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.modals.actionsheet.ActionSheet
import com.telviren.mobile.android.telviren.ui.modals.actionsheet.ActionSheetModalDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.actionsheet.ActionSheetOptionType

class MenuSwitchUserClickListener(
    private val menuFragment: MenuFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val menu = menuFragment
        val profiles = menu.accountUsers
        // The non-null assertion throws if nobody is authenticated at click time, before any
        // option is built.
        val currentProfile = menu.authenticationManager.authenticatedUser!!
        val actionSheetOptions = arrayListOf<ActionSheet.Option>()
        profiles.forEach { user ->
            val title = user.name
            // The subtitle stays null for users whose type is null.
            val subtitle = user.type?.let(SwitchUserSubtitle(menu))
            val image = ActionSheetOptionType.ProfilePicture(user.profilePictureUrl)
            // Only the option whose id matches the authenticated user's is marked selected.
            val isSelected = (currentProfile.id == user.id)
            val onSelected = SwitchUserOptionAction(currentProfile, user, menu)
            actionSheetOptions.add(ActionSheet.Option(
                title, subtitle, image, isSelected, onSelected
            ))
        }
        @StringRes
        val actionSheetTitle = R.string.view_menu_action_bar_switch_profile_title
        val actionSheet = ActionSheetModalDialogFragment.create(
            menu.requireContext(), menu.getString(actionSheetTitle),
            null, actionSheetOptions
        )
        menu.showModal(actionSheet)
    }
}
