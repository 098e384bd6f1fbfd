/*
 * Implements the theme contract by reading each style group from its composition local. Each
 * getter returns the value that the nearest enclosing ThemeProvider supplied, or the local's
 * default when there is no provider.
 */
package com.telviren.mobile.android.telviren.ui.compose.compositions.theme

import androidx.compose.runtime.Composable
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.ButtonStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.ColorStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.SizingStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.SpacingStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.TypographyStyles

object ThemeComposition : ThemeComposable {

    override val button: ButtonStyles
        /**
         * The value is looked up on every read, not stored, so a nested ThemeProvider overrides it
         * for its own subtree.
         */
        @Composable
        get() = ThemeButtons.current

    override val color: ColorStyles
        @Composable
        get() = ThemeColors.current

    override val sizing: SizingStyles
        @Composable
        get() = ThemeSizing.current

    override val spacing: SpacingStyles
        @Composable
        get() = ThemeSpacing.current

    override val typography: TypographyStyles
        @Composable
        get() = ThemeTypography.current
}
