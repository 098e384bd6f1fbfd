package com.telviren.mobile.android.telviren.ui.compose.coordination

/**
 * Only Sheet and Present carry a RewindStyle. Tab and None carry none.
 */
sealed class NavigationStyle {

    /**
     * Open the new step in a Tab.
     */
    object Tab : NavigationStyle()

    /**
     * Open the new step in a sheet.
     * @property rewindStyle how the old module rewinds
     */
    data class Sheet(val rewindStyle: RewindStyle) : NavigationStyle()

    /**
     * Open the new step full screen.
     * @property rewindStyle how the old module rewinds
     */
    data class Present(val rewindStyle: RewindStyle) : NavigationStyle()

    object None : NavigationStyle()

}
