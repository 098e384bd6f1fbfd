/*
 * Models a clickable action as one of two cases: an icon with an integer badge, or a text label,
 * each with its own click callback.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.navigation

import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

public sealed class NavigationAction {
  public data class Icon(
    val icon: IconResource,
    val badge: Int,
    val onClick: () -> Unit,
  ) : NavigationAction()

  public data class Text(
    val text: String,
    val onClick: () -> Unit,
  ) : NavigationAction()
}
