/*
 * A data-class holder carrying exactly one User.
 */
package com.telviren.mobile.android.telviren.ui.menu.viewmodels

import com.telviren.mobile.android.telviren.api.models.User

data class MenuProfileViewModel(
    val user: User
)
