/*
 * Stacks a circle-framed icon above a caption in one tappable column, with spacing, text size and
 * the fallback caption colour taken from ThemeComposition.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.telviren.mobile.android.telviren.ui.compose.components.icons.CircleFramedIcon
import com.telviren.mobile.android.telviren.ui.compose.components.text.H3Text
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

/**
 * The default for color is evaluated only when a caller omits it, and it tints only the caption
 * because CircleFramedIcon receives just the icon.
 */
@Composable
fun ActionButton(
    icon: IconResource,
    // Falls back to the theme colour when the icon has no colour of its own
    color: Color = icon.getColor()
        ?: ThemeComposition.color.primary,
    text: String,
    onClick: () -> Unit
) {
    // clickable comes after the wrap modifiers, so the tap area is the wrapped size of icon and
    // caption together.
    Column(
        modifier = Modifier.wrapContentWidth().wrapContentHeight().clickable(onClick = { onClick() }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircleFramedIcon(icon = icon)
        // Small theme padding on every side separates the caption from the icon above it.
        H3Text(
            modifier = Modifier.padding(ThemeComposition.spacing.s),
            text = text,
            color = color,
            fontSize = ThemeComposition.sizing.text.s,
        )
    }
}
