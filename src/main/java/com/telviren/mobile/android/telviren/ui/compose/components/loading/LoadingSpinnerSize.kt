/*
 * Picks one of the two fixed indicator diameters used by LoadingSpinner.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.loading

enum class LoadingSpinnerSize {
    LARGE,
    SMALL
}
