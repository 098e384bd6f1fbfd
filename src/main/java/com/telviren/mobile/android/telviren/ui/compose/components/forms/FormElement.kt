/*
 * Renders one form row: the input's own view followed by an optional caption, on a full-width
 * background with a divider line along its bottom edge, inside a vertical expand/shrink animation.
 * The caption is chosen from the input's FormField state, so it switches between the subtitle and
 * the error message whenever the valid and errorMessage states change. This composable only reads
 * those states and never writes them.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

@Composable
fun FormElement(
    input: FormInput<*>,
    subtitle: String? = null,
    visible: Boolean = false
) {
    val field = input.field
    val density = LocalDensity.current
    val bordersColor = ThemeComposition.color.divider.secondary
    val borderWidth = 1.dp
    // Converted with the current density, so 1.dp at density 3 gives 3f pixels; the result is also
    // a remember key below.
    val borderWidthPx = density.run { borderWidth.toPx() }
    val spacingStyles = ThemeComposition.spacing
    val caption1TextSize = ThemeComposition.sizing.text.xs
    val background = ThemeComposition.color.background.secondary

    // Draws the content, then a separator line along the bottom edge
    val drawSeparator = remember<ContentDrawScope.() -> Unit>(
        key1 = bordersColor,
        key2 = borderWidthPx
    ) {
        {
            // Keyed on colour and pixel width, so the same lambda is reused across recompositions
            // until either changes. Content is drawn first so the line sits on top of it, and
            // because drawWithContent comes before padding in the chain, the line spans the full
            // width including the padding.
            drawContent()

            val startX = 0f
            // Shifted up by the stroke width: with a height of 48px and a width of 3px the line is
            // centred at y 45, covering 43.5 to 46.5, so it stays inside the bounds.
            val startY = size.height - borderWidthPx
            val endX = size.width
            val endY = size.height - borderWidthPx

            drawLine(
                color = bordersColor,
                start = Offset(x = startX, y = startY),
                end = Offset(x = endX, y = endY),
                strokeWidth = borderWidthPx
            )
        }
    }

    AnimatedVisibility(
        visible = !visible,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        // Content
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .background(
                    color = background,
                    shape = RectangleShape
                )
                .drawWithContent(onDraw = drawSeparator)
                .padding(
                    horizontal = spacingStyles.l,
                    vertical = spacingStyles.s
                ),
            verticalArrangement = Arrangement.spacedBy(
                space = spacingStyles.s
            ),
            horizontalAlignment = Alignment.Start
        ) {

            input.View()

            // Valid fields show the plain subtitle. Invalid ones prefer the error message in the
            // destructive colour and fall back to the subtitle when no message is set. With
            // neither, nothing is shown below the input.
            if (field.valid.value) {
                if (subtitle != null) {
                    SubtitleText(
                        text = subtitle,
                        fontSize = caption1TextSize
                    )
                }
            } else {
                val fieldErrorMessage = field.errorMessage.value
                if (fieldErrorMessage != null) {
                    SubtitleText(
                        text = fieldErrorMessage.getComposableString(),
                        color = ThemeComposition.color.destructive,
                        fontSize = caption1TextSize
                    )
                } else if (subtitle != null) {
                    SubtitleText(
                        text = subtitle,
                        fontSize = caption1TextSize
                    )
                }
            }
        }
    }
}
