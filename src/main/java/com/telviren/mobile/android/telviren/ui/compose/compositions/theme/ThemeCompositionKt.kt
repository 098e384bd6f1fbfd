/*
 * Defines one static composition local for each theme style group, and each falls back to its
 * group's default when no provider above supplies a value. Because they are static, changing a
 * provided value recomposes the whole provided subtree, not only the places that read it.
 */
@file:JvmName("ThemeCompositionKt")

package com.telviren.mobile.android.telviren.ui.compose.compositions.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.ButtonStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.ColorStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.SizingStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.SpacingStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.TypographyStyles

/**
 * The default lambda runs only when a read finds no provider for this local.
 */
val ThemeButtons: ProvidableCompositionLocal<ButtonStyles> =
    staticCompositionLocalOf { ButtonStyles.defaults }

val ThemeColors: ProvidableCompositionLocal<ColorStyles> =
    staticCompositionLocalOf { ColorStyles.defaults }

val ThemeSizing: ProvidableCompositionLocal<SizingStyles> =
    staticCompositionLocalOf { SizingStyles.DEFAULT }

val ThemeSpacing: ProvidableCompositionLocal<SpacingStyles> =
    staticCompositionLocalOf { SpacingStyles.DEFAULT }

val ThemeTypography: ProvidableCompositionLocal<TypographyStyles> =
    staticCompositionLocalOf { TypographyStyles.DEFAULT }
