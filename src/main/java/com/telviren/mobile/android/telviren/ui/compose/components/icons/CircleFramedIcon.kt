/*
 * Draws an icon on a filled circle: the outer box clips to a circle and paints the fill, the inner
 * box pads the icon by theme spacing, and IconImage draws it at the given size.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

@Composable
fun CircleFramedIcon(
    icon: IconResource,
    size: Dp = ThemeComposition.sizing.icons.l,
    color: Color = ThemeComposition.color.background.secondary,
) {
    // Clip comes before background so only the circle is filled. The box wraps its content, and
    // IconImage is square with equal padding on every side, so the circle's diameter is size plus
    // twice the padding.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .wrapContentWidth()
            .wrapContentHeight()
            .background(color)
    ) {
        Box(
            modifier = Modifier.padding(ThemeComposition.spacing.l)
        ) {
            IconImage(icon, size)
        }
    }
}
