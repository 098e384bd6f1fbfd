/*
 * Rewind options carried by the Sheet and Present navigation styles.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordination

enum class RewindStyle {
    CHEVRON,
    CANCEL,
    DONE,
    NONE,
}
