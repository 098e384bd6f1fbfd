/*
 * Draws an IconResource's drawable as a square image of the given size, scaled to fit, and tints
 * it unless the resource is mirrored.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

@Composable
fun IconImage(
    icon: IconResource,
    size: Dp = ThemeComposition.sizing.icons.m,
    modifier: Modifier = Modifier
) {
    // Mirrored icons get no color filter and keep their drawable's own colors. Other icons are
    // tinted with the resource's color, or with the theme's secondary text color when getColor()
    // returns null.
    Image(
        painter = painterResource(icon.drawableId),
        contentDescription = "",
        modifier = modifier.size(size),
        contentScale = ContentScale.Fit,
        colorFilter = if (icon.mirrored) null else ColorFilter.tint(
            icon.getColor() ?: ThemeComposition.color.text.secondary
        )
    )
}
