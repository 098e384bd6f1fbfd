package com.telviren.mobile.android.telviren.ui.compose.components.dividers

import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.q
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

/**
 * Colour comes from the theme composition, not a fixed value, so the divider follows the active
 * theme.
 */
@Composable
fun VerticalDivider() {
    Divider(
        modifier = Modifier.d().q(1),
        color = ThemeComposition.colours.stroke
    )
}
