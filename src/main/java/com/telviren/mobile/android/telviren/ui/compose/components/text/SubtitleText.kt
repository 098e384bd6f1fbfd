/*
 * Renders nullable text in the theme's subtitle style, and callers can override its colour, size,
 * alignment, overflow and line limit.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun SubtitleText(
    modifier: Modifier = Modifier,
    text: String?,
    color: Color = ThemeComposition.typography.textStyles.subtitle.color,
    fontSize: TextUnit = ThemeComposition.typography.textStyles.subtitle.fontSize,
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Integer.MAX_VALUE
) {
    // The subtitle style is copied with only color and fontSize replaced, so every other attribute
    // comes from the theme; null text shows as an empty string, and lines are not capped unless
    // the caller passes maxLines.
    Text(
        text = text ?: "",
        style = ThemeComposition.typography.textStyles.subtitle.copy(color = color, fontSize = fontSize),
        modifier = modifier,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines
    )
}
