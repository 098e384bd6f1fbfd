/*
 * Shows a centred placeholder for an empty screen, made of an optional image, title, subtitle and
 * action button. Each null argument leaves its element out. The action button is drawn in one of
 * two slots chosen by `position`. `EmptyContentActionButton` then picks the button kind from
 * `style` and renders nothing when there is no label.
 */
package com.telviren.mobile.android.telviren.ui.compose.components.misc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign

import com.telviren.mobile.android.telviren.ui.compose.components.button.LinkButton
import com.telviren.mobile.android.telviren.ui.compose.components.button.PrimaryButton
import com.telviren.mobile.android.telviren.ui.compose.components.text.H2Text
import com.telviren.mobile.android.telviren.ui.compose.components.text.SubtitleText
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.SizingStyles

/**
 * A button appears only when `actionLabel` is non-null. Because the two slots check different
 * `position` values, at most one button is drawn, and a position other than `UNDER_CONTENT` or
 * `BOTTOM` draws none.
 */
@Composable
fun EmptyContent(
    painter: Painter? = null,
    title: String? = null,
    subtitle: String? = null,
    actionLabel: String? = null,
    position: EmptyContentActionPosition = EmptyContentActionPosition.UNDER_CONTENT,
    style: EmptyContentActionStyle = EmptyContentActionStyle.LINK,
    onClick: (() -> Unit)? = null,
) {
    val spacing = ThemeComposition.spacing
    val sizing = ThemeComposition.sizing

    // `Arrangement.Center` centres the inner content block and the `BOTTOM` button together as one
    // group, with the button placed after the block.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(spacing.l),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Spacing `s` separates image, title, subtitle and the under-content button. The image
            // also adds its own bottom padding, so the gap below it is `xl * 2 + s`.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(space = spacing.s),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                painter?.let {
                    Image(
                        painter = it,
                        contentDescription = "",
                        modifier = Modifier.padding(bottom = spacing.xl * 2),
                    )
                }

                title?.let {
                    H2Text(text = it, fontSize = sizing.text.l, textAlign = TextAlign.Center)
                }

                subtitle?.let {
                    SubtitleText(text = it, textAlign = TextAlign.Center)
                }

                // In this slot the button uses the large size `buttons.l`, while the `BOTTOM` slot
                // below uses `buttons.xl`.
                if (position == EmptyContentActionPosition.UNDER_CONTENT) {
                    EmptyContentActionButton(
                        text = actionLabel,
                        style = style,
                        size = sizing.buttons.l,
                        onClick = onClick,
                    )
                }
            }
        }

        if (position == EmptyContentActionPosition.BOTTOM) {
            EmptyContentActionButton(
                text = actionLabel,
                style = style,
                size = sizing.buttons.xl,
                onClick = onClick,
            )
        }
    }
}

/**
 * With a null `text` nothing is rendered, whatever `style` is. `LINK` gives a `LinkButton`; every
 * other style falls to a full-width `PrimaryButton`.
 */
@Composable
fun EmptyContentActionButton(
    text: String?,
    style: EmptyContentActionStyle,
    size: SizingStyles.ButtonSizes.ButtonSize,
    onClick: (() -> Unit)?,
) {
    if (text != null) {
        when (style) {
            EmptyContentActionStyle.LINK -> {
                // `onClick` is wrapped in a lambda that calls it only if set, so a null callback
                // makes the click do nothing.
                LinkButton(
                    text = text,
                    size = size,
                    onClick = { onClick?.invoke() },
                )
            }
            else -> {
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = text,
                    size = size,
                    onClick = { onClick?.invoke() },
                )
            }
        }
    }
}
