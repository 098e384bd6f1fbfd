/*
 * Models the actions a navigation bar can show: either a text label or a vector icon, each paired
 * with a click callback.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.navigation

import androidx.compose.ui.graphics.vector.ImageVector

sealed class NavigationBarAction {

    data class Text(
        val text: String,
        val onClick: () -> Unit
    ) : NavigationBarAction()

    data class Icon(
        val icon: ImageVector,
        val onClick: () -> Unit
    ) : NavigationBarAction()

}
