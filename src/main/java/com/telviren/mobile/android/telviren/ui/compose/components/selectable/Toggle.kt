/*
 * Wraps the Material 3 Switch as an on/off toggle bound to a MutableState the caller owns, with a
 * full SwitchColors set built from the app theme and Material color tokens. The file-level
 * suppression lets this code refer to declarations that Kotlin visibility would otherwise hide
 * from it, such as ColorSchemeKeyTokens and its value lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telviren.mobile.android.telviren.ui.compose.components.selectable

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.Switch
import androidx.compose.material3.value
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

/**
 * Reading isOn.value here subscribes this call to the state, so any write recomposes the switch at
 * the new position, whether the user flips it or the caller sets it.
 */
@Suppress("LongMethod", "MagicNumber")
@Composable
fun Toggle(isOn: MutableState<Boolean>) {
    // Track and border use divider.primary in both states, so checked and unchecked differ only in
    // thumb color (primary versus tertiary text) and thumb position. Each disabled color is a
    // token given an alpha and then laid over the surface color by compositeOver, which makes it
    // opaque. At alpha 0.12, each channel becomes 0.12 of the token plus 0.88 of the surface. The
    // checked thumb's alpha of 1.0 leaves the Surface token unchanged. The empty thumbContent
    // lambda draws nothing inside the thumb.
    Switch(
        checked = isOn.value,
        onCheckedChange = { isOn.value = it },
        thumbContent = {},
        colors = SwitchColors(
            checkedThumbColor = ThemeComposition.color.primary,
            checkedTrackColor = ThemeComposition.color.divider.primary,
            checkedBorderColor = ThemeComposition.color.divider.primary,
            checkedIconColor = ColorSchemeKeyTokens.OnPrimaryContainer.value,
            uncheckedThumbColor = ThemeComposition.color.text.tertiary,
            uncheckedTrackColor = ThemeComposition.color.divider.primary,
            uncheckedBorderColor = ThemeComposition.color.divider.primary,
            uncheckedIconColor = ColorSchemeKeyTokens.SurfaceVariant.value,
            disabledCheckedThumbColor = ColorSchemeKeyTokens.Surface.value
                .copy(alpha = 1.0f)
                .compositeOver(MaterialTheme.colorScheme.surface),
            disabledCheckedTrackColor =
            ColorSchemeKeyTokens.OnSurface.value
                .copy(alpha = 0.12f)
                .compositeOver(MaterialTheme.colorScheme.surface),
            disabledCheckedBorderColor = Color.Transparent,
            disabledCheckedIconColor =
            ColorSchemeKeyTokens.OnSurface.value
                .copy(alpha = 0.38f)
                .compositeOver(MaterialTheme.colorScheme.surface),
            disabledUncheckedThumbColor =
            ColorSchemeKeyTokens.OnSurface.value
                .copy(alpha = 0.38f)
                .compositeOver(MaterialTheme.colorScheme.surface),
            disabledUncheckedTrackColor =
            ColorSchemeKeyTokens.SurfaceVariant.value
                .copy(alpha = 0.12f)
                .compositeOver(MaterialTheme.colorScheme.surface),
            disabledUncheckedBorderColor =
            ColorSchemeKeyTokens.OnSurface.value
                .copy(alpha = 0.12f)
                .compositeOver(MaterialTheme.colorScheme.surface),
            disabledUncheckedIconColor =
            ColorSchemeKeyTokens.SurfaceVariant.value
                .copy(alpha = 0.38f)
                .compositeOver(MaterialTheme.colorScheme.surface)
        )
    )
}
