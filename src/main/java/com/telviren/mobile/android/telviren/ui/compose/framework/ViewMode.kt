package com.telviren.mobile.android.telviren.ui.compose.framework

/**
 * Enum class to determine what mode of the app we are in
 */
enum class ViewMode {

    BARBER,

    CLIENT,

    OWNER,

    GUEST,

    /**
     * For when none of the four named modes applies.
     */
    UNKNOWN,
}
