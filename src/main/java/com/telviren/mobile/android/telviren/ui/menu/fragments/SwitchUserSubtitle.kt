/*
 * Maps a user type to the subtitle text for a profile in the switch-profile list, as a function
 * object bound to the fragment. Client, barber and owner types each get their own string. Any
 * other type, or a fragment with no context, yields null.
 */
package com.telviren.mobile.android.telviren.ui.menu.fragments

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.User

internal class SwitchUserSubtitle(private val fragment: MenuFragment) : (User.Type) -> String? {

    override fun invoke(userType: User.Type): String? {
        return when (userType) {
            User.Type.CLIENT -> fragment.context?.getString(R.string.view_menu_switch_profile_action_sheet_client_subtitle)
            User.Type.BARBER -> fragment.context?.getString(R.string.view_menu_switch_profile_action_sheet_barber_subtitle)
            User.Type.OWNER -> fragment.context?.getString(R.string.view_menu_switch_profile_action_sheet_owner_subtitle)
            else -> null
        }
    }
}
