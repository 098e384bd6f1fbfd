package com.telviren.mobile.android.telviren.ui.compose.components.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.SizingStyles

/**
 * Link style button.
 *
 * @param enabled State of the component and it both click events.
 * @param size    Size configuration adjusting text size.
 * @param onClick Callback for on click event.
 */
@Composable
fun LinkButton(
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    text: String? = null,
    size: SizingStyles.ButtonSizes.ButtonSize = ThemeComposition.sizing.buttons.m,
    onClick: () -> Unit,
) = BaseButton(
    enabled = enabled,
    modifier = modifier,
    style = ThemeComposition.button.link,
    label = text,
    textSize = size.textSize,
    contentPadding = PaddingValues(0.dp),
    onClick = onClick,
)
