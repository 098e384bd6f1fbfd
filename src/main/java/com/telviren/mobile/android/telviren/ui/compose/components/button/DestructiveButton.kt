/*
 * Binds the shared BaseButton to the theme's destructive style, so callers choose only the label,
 * enabled state, size and action.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.SizingStyles

@Composable
fun DestructiveButton(
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    label: String?,
    size: SizingStyles.ButtonSizes.ButtonSize = ThemeComposition.sizing.buttons.m,
    onClick: () -> Unit,
) {
    // Text size and padding both come from the chosen size preset, which defaults to the theme's m
    // button size.
    BaseButton(
        enabled = enabled,
        modifier = modifier,
        style = ThemeComposition.button.destructive,
        label = label,
        textSize = size.textSize,
        contentPadding = size.contentPadding,
        onClick = onClick,
    )
}
