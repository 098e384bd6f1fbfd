/*
 * Draws a thin vertical divider line, one dp wide and as tall as its parent allows, using the
 * primary divider colour from the current theme.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.dividers

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun VerticalDivider() {
    Divider(
        modifier = Modifier.fillMaxHeight().width(1.dp),
        color = ThemeComposition.color.divider.primary
    )
}
