/*
 * Wraps IconImage in a Material3 icon button, passing the click handler and modifier to the button
 * and the icon size to the image.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.icons

import androidx.compose.material3.IconButton as MaterialIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource

@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    icon: IconResource,
    size: Dp = ThemeComposition.sizing.icons.m,
    onClick: () -> Unit
) {
    // The caller's modifier goes to the button rather than the image, so it sizes and places the
    // button, while size only sets how large the icon is drawn.
    MaterialIconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        IconImage(icon, size)
    }
}
