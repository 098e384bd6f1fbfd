/*
 * Declares the contract for a theme as five groups of style values: buttons, colors, sizing,
 * spacing and typography. Each group is read through a composable getter, so an implementation can
 * resolve it from the current composition.
 */
package com.telviren.mobile.android.telviren.ui.compose.compositions.theme

import androidx.compose.runtime.Composable
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.ButtonStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.ColorStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.SizingStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.SpacingStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.TypographyStyles

interface ThemeComposable {

    val button: ButtonStyles

        /**
         * Because the getter is composable, these values can only be read from inside a composable
         * function.
         */
        @Composable
        get

    val color: ColorStyles

        @Composable
        get

    val sizing: SizingStyles

        @Composable
        get

    val spacing: SpacingStyles

        @Composable
        get

    val typography: TypographyStyles

        @Composable
        get
}
