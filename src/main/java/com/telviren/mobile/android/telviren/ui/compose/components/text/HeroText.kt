/*
 * Draws a string with the theme's hero text style, with the caller able to override its color and
 * font size while all other hero attributes remain.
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
fun HeroText(
    modifier: Modifier = Modifier,
    text: String? = null,
    color: Color = ThemeComposition.typography.textStyles.hero.color,
    fontSize: TextUnit = ThemeComposition.typography.textStyles.hero.fontSize,
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    // For example, passing only a color yields the hero style in that color at the hero font size.
    val style = ThemeComposition.typography.textStyles.hero.copy(
        color = color,
        fontSize = fontSize,
    )
    // Null text is shown as an empty string, and the alignment argument, always supplied, replaces
    // the style's own.
    Text(
        text = text.orEmpty(),
        modifier = modifier,
        style = style,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
    )
}
