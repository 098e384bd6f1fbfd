/*
 * Renders nullable text in the theme's title style, and PillText uses it to draw its label.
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
fun TitleText(
    modifier: Modifier = Modifier,
    text: String?,
    color: Color = ThemeComposition.typography.textStyles.title.color,
    fontSize: TextUnit = ThemeComposition.typography.textStyles.title.fontSize,
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Integer.MAX_VALUE
) {
    // Only color and fontSize are replaced in the copied title style; null text renders empty, and
    // the Integer.MAX_VALUE default for maxLines leaves lines uncapped unless the caller sets a
    // limit.
    Text(
        text = text ?: "",
        style = ThemeComposition.typography.textStyles.title.copy(color = color, fontSize = fontSize),
        modifier = modifier,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines
    )
}
