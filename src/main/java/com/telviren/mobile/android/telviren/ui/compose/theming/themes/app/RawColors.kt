/*
 * Holds the raw colors that AppTheme maps onto its primary, destructive, positive and accent
 * slots. The field names do not match those slots, so check AppTheme's mapping before editing.
 */
package com.telviren.mobile.android.telviren.ui.compose.theming.themes.app

import androidx.compose.ui.graphics.Color

internal abstract class RawColors {

    companion object {
        val darkPrimary = Color(0xFFDDC686)
        val lightBackground = Color(0xFF0984E3)
        val darkAccent = Color(0xFF00B894)
        val mutedAccent = Color(0xFFA4D86F)
        val softAccent = Color(0xFFE8A145)
        val neutralGrey = Color(0xFFE17055)
        val mutedGreen = Color(0xFFB2BEC3)
        val paleBackground = Color(0xFFFDCB6E)
    }
}
