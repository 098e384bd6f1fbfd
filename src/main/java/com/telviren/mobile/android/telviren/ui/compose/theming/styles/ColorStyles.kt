/*
 * Holds a color palette: top-level primary, positive and destructive colors plus grouped text,
 * background, divider and accent colors. Each group and the palette itself has companion defaults
 * in which every color is Color.Unspecified, and the palette defaults are assembled from the group
 * defaults. Because these are data classes, a theme can start from these defaults and override
 * single colors with copy.
 */
package com.telviren.mobile.android.telviren.ui.compose.theming.styles

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

data class ColorStyles(
    val primary: Color,
    val positive: Color,
    val destructive: Color,
    val text: TextColors,
    val background: BackgroundColors,
    val divider: DividerColors,
    val accent: AccentColors
) {

    data class TextColors(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color,
    ) {

        companion object {

            @Stable
            val defaults = TextColors(
                primary = Color.Unspecified,
                secondary = Color.Unspecified,
                tertiary = Color.Unspecified,
            )

        }
    }

    data class BackgroundColors(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color
    ) {

        companion object {

            @Stable
            val defaults = BackgroundColors(
                primary = Color.Unspecified,
                secondary = Color.Unspecified,
                tertiary = Color.Unspecified
            )

        }
    }

    /**
     * Dividers have only two tiers, primary and secondary, where text and background have three.
     */
    data class DividerColors(
        val primary: Color,
        val secondary: Color,
    ) {

        companion object {

            @Stable
            val defaults = DividerColors(
                primary = Color.Unspecified,
                secondary = Color.Unspecified
            )

        }
    }

    /**
     * Accent colors are named by hue rather than by role, unlike the other groups.
     */
    data class AccentColors(
        val blue: Color,
        val green: Color,
        val lime: Color,
        val orange: Color,
        val red: Color,
        val silver: Color,
        val yellow: Color
    ) {

        companion object {

            @Stable
            val defaults = AccentColors(
                blue = Color.Unspecified,
                green = Color.Unspecified,
                lime = Color.Unspecified,
                orange = Color.Unspecified,
                red = Color.Unspecified,
                silver = Color.Unspecified,
                yellow = Color.Unspecified
            )

        }
    }

    companion object {

        /**
         * Nests the group defaults rather than fresh instances, so ColorStyles.defaults.text is
         * the same object as TextColors.defaults.
         */
        @Stable
        val defaults = ColorStyles(
            primary = Color.Unspecified,
            positive = Color.Unspecified,
            destructive = Color.Unspecified,
            text = TextColors.defaults,
            background = BackgroundColors.defaults,
            divider = DividerColors.defaults,
            accent = AccentColors.defaults
        )

    }
}
