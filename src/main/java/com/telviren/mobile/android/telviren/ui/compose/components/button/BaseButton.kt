/*
 * Draws a themed button whose form follows the ButtonStyles.ButtonStyle: with no shape it is a
 * clickable Box, with a border an OutlinedButton, and otherwise a filled Button. Each path dims
 * the control to half opacity when disabled and draws the label through ButtonContent, so text
 * colour comes from the style rather than from Material button colours.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.ButtonStyles

/**
 * The caller supplies text size and padding, usually from a sizing preset; enabled switches both
 * click handling and the 0.5 alpha.
 */
@Composable
fun BaseButton(
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    style: ButtonStyles.ButtonStyle,
    label: String?,
    textSize: TextUnit,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
) {
    val alpha = if (enabled) 1f else 0.5f
    val shape = style.shape
    // In the Box path, padding comes before clickable, so taps in the padded margin do not trigger
    // onClick, and no minimum size applies.
    if (shape == null) {
        // Without a shape the label is drawn as a plain clickable box
        Box(
            modifier = modifier
                .padding(contentPadding)
                .clickable(enabled = enabled, onClick = onClick)
                .alpha(alpha),
            contentAlignment = Alignment.Center,
        ) {
            ButtonContent(
                style = style,
                label = label,
                textSize = textSize,
            )
        }
        // Returning early stops the Material button branches below from also being emitted.
        return
    }
    val border = style.border
    // A border takes precedence over backgroundColor: the outlined path keeps the container
    // transparent in both states, so backgroundColor is ignored.
    if (border != null) {
        // The 1.dp minimum replaces Material's default minimum button size, so the size follows
        // contentPadding and text size.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier
                .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)
                .alpha(alpha),
            enabled = enabled,
            shape = shape,
            colors = ButtonDefaults.outlinedButtonColors()
                .copy(
                    containerColor = Color.Transparent,
                    contentColor = Color.Unspecified,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = Color.Unspecified,
                ),
            border = border,
            contentPadding = contentPadding,
        ) {
            ButtonContent(
                style = style,
                label = label,
                textSize = textSize,
            )
        }
    } else {
        // The disabled container colour reuses backgroundColor, so a disabled button differs from
        // an enabled one only by the alpha above and the lack of click handling.
        Button(
            onClick = onClick,
            modifier = modifier
                .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)
                .alpha(alpha),
            enabled = enabled,
            shape = shape,
            colors = ButtonDefaults.buttonColors()
                .copy(
                    containerColor = style.backgroundColor,
                    contentColor = Color.Unspecified,
                    disabledContainerColor = style.backgroundColor,
                    disabledContentColor = Color.Unspecified,
                ),
            contentPadding = contentPadding,
        ) {
            ButtonContent(
                style = style,
                label = label,
                textSize = textSize,
            )
        }
    }
}

/**
 * Uppercases the label before drawing; a null label is passed on as null text.
 */
@Composable
fun ButtonContent(
    style: ButtonStyles.ButtonStyle,
    label: String?,
    textSize: TextUnit,
) {
    H2Text(
        text = label
            ?.uppercase(),
        color = style.contentColor,
        fontSize = textSize,
        textAlign = TextAlign.Center,
    )
}
