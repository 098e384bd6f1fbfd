/*
 * Enumerates three back-control styles; NavigationPage passes one to NavigationBar and defaults to
 * ARROW.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.navigation

enum class NavigationBarBackStyle {
    ARROW,
    CANCEL,
    DONE
}
