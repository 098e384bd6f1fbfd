/*
 * Names two looks for an action: a link or primary.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.misc

enum class EmptyContentActionStyle {
    LINK, PRIMARY
}
