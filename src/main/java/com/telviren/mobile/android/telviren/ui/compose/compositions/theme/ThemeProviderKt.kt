/*
 * Binds every style group of the given theme to its composition local in one provider call, so
 * content and its descendants read that theme through ThemeComposition.
 */
@file:JvmName("ThemeProviderKt")

package com.telviren.mobile.android.telviren.ui.compose.compositions.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ThemeProvider(
    theme: ThemeComposable,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        ThemeButtons provides theme.button,
        ThemeColors provides theme.color,
        ThemeSizing provides theme.sizing,
        ThemeSpacing provides theme.spacing,
        ThemeTypography provides theme.typography,
        content = content
    )
}
