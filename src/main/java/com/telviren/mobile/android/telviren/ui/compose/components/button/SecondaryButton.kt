package com.telviren.mobile.android.telviren.ui.compose.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.SizingStyles

/**
 * Secondary style button.
 *
 * @param enabled State of the component and it both click events.
 * @param size    Size configuration adjusting padding and text size.
 * @param onClick Callback for on click event.
 */
@Composable
fun SecondaryButton(
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    text: String? = null,
    size: SizingStyles.ButtonSizes.ButtonSize = ThemeComposition.sizing.buttons.m,
    onClick: () -> Unit,
) = BaseButton(
    enabled = enabled,
    modifier = modifier,
    style = ThemeComposition.button.secondary,
    label = text,
    textSize = size.textSize,
    contentPadding = size.contentPadding,
    onClick = onClick,
)
