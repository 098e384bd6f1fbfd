/*
 * Names two placements for an action: bottom or under content.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.misc

enum class EmptyContentActionPosition {
    BOTTOM, UNDER_CONTENT
}
