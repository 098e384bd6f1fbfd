/*
 * Renders a string in the theme's h3 heading style; only its color and font size can be replaced,
 * each falling back to the h3 value.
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
fun H3Text(
    modifier: Modifier = Modifier,
    text: String? = null,
    color: Color = ThemeComposition.typography.textStyles.h3.color,
    fontSize: TextUnit = ThemeComposition.typography.textStyles.h3.fontSize,
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Only color and font size change here; the h3 style's other attributes carry over unchanged.
    val style = ThemeComposition.typography.textStyles.h3.copy(
        color = color,
        fontSize = fontSize,
    )
    // The default maxLines of Int.MAX_VALUE sets no line limit, so Clip only cuts text once a
    // caller passes a smaller count.
    Text(
        text = text.orEmpty(),
        modifier = modifier,
        style = style,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
    )
}
