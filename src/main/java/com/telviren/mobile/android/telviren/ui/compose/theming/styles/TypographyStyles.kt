/*
 * Bundles a font family with seven named text styles, from hero down to body. DEFAULT uses
 * Compose's default font family and TextStyle.Default in each slot.
 */
package com.telviren.mobile.android.telviren.ui.compose.theming.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

data class TypographyStyles(
    val fontFamily: FontFamily,
    val textStyles: TextStyles,
) {
    data class TextStyles(
        val hero: TextStyle,
        val h1: TextStyle,
        val h2: TextStyle,
        val h3: TextStyle,
        val title: TextStyle,
        val subtitle: TextStyle,
        val body: TextStyle,
    ) {
        companion object {
            /**
             * Every slot holds the same TextStyle.Default, so the styles differ only once other
             * values are supplied; the outer fontFamily is not merged into them here.
             */
            val DEFAULT = TextStyles(
                hero = TextStyle.Default,
                h1 = TextStyle.Default,
                h2 = TextStyle.Default,
                h3 = TextStyle.Default,
                title = TextStyle.Default,
                subtitle = TextStyle.Default,
                body = TextStyle.Default,
            )
        }
    }

    companion object {
        val DEFAULT = TypographyStyles(
            fontFamily = FontFamily.Default,
            textStyles = TextStyles.DEFAULT,
        )
    }
}
