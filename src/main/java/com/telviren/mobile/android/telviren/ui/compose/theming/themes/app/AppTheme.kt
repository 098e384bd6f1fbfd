/*
 * Defines the app's theme as an object that implements ThemeComposable. Each style group (sizing,
 * typography, color, button and spacing) is a Composable getter that builds a new value object
 * every time it is read, and nothing is stored between reads. Typography reads sizing and color,
 * and button reads color, so those getters run inside theirs. The primary, destructive, positive
 * and accent colors come from RawColors, while the text, background and divider colors are
 * literals here.
 */
package com.telviren.mobile.android.telviren.ui.compose.theming.themes.app

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposable
import com.telviren.mobile.android.telviren.ui.compose.theming.fonts.montserratFontFamily
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.ButtonStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.ColorStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.SizingStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.SpacingStyles
import com.telviren.mobile.android.telviren.ui.compose.theming.styles.TypographyStyles

object AppTheme : ThemeComposable {

    override val sizing: SizingStyles
        @Composable get() {
        // Steps of 2sp from xs (10) to xxl (20); hero sits far above the scale at 64sp.
        val textSizes = SizingStyles.TextSizes(
            xs = 10.sp,
            s = 12.sp,
            m = 14.sp,
            l = 16.sp,
            xl = 18.sp,
            xxl = 20.sp,
            hero = 64.sp
        )

        // Text sizes here are literals that happen to equal text.s through text.xl, so changing
        // textSizes leaves buttons unchanged. Padding grows by 2dp per step on both axes, and
        // horizontal stays 4dp above vertical, from s at 8x4dp to xl at 14x10dp.
        val buttonSizes = SizingStyles.ButtonSizes(
            s = SizingStyles.ButtonSizes.ButtonSize(
                textSize = 12.sp,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
            ),
            m = SizingStyles.ButtonSizes.ButtonSize(
                textSize = 14.sp,
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
            ),
            l = SizingStyles.ButtonSizes.ButtonSize(
                textSize = 16.sp,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
            ),
            xl = SizingStyles.ButtonSizes.ButtonSize(
                textSize = 18.sp,
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 10.dp)
            )
        )

        // Icons step by 4dp from 12 to 24; unlike text, icons stop at l with no xl size.
        val iconSizes = SizingStyles.IconSizes(
            xs = 12.dp,
            s = 16.dp,
            m = 20.dp,
            l = 24.dp
        )

        // Returns only text, icon and button sizes; spacing is a separate getter.
        return SizingStyles(
            text = textSizes,
            icons = iconSizes,
            buttons = buttonSizes
        )
    }

    override val typography: TypographyStyles
        @Composable get() {
        // Every style except hero uses text.m, so h1 to body differ only in weight and color;
        // changing text.m resizes all of them.
        val textStyles = TypographyStyles.TextStyles(
            hero = TextStyle(
                fontFamily = montserratFontFamily(),
                fontSize = sizing.text.hero,
                fontWeight = FontWeight.ExtraBold,
                color = color.text.primary
            ),
            h1 = TextStyle(
                fontFamily = montserratFontFamily(),
                fontSize = sizing.text.m,
                fontWeight = FontWeight.Black,
                color = color.text.primary
            ),
            h2 = TextStyle(
                fontFamily = montserratFontFamily(),
                fontSize = sizing.text.m,
                fontWeight = FontWeight.ExtraBold,
                color = color.text.primary
            ),
            h3 = TextStyle(
                fontFamily = montserratFontFamily(),
                fontSize = sizing.text.m,
                fontWeight = FontWeight.Bold,
                color = color.text.primary
            ),
            title = TextStyle(
                fontFamily = montserratFontFamily(),
                fontSize = sizing.text.m,
                fontWeight = FontWeight.SemiBold,
                color = color.text.primary
            ),
            subtitle = TextStyle(
                fontFamily = montserratFontFamily(),
                fontSize = sizing.text.m,
                fontWeight = FontWeight.W500,
                color = color.text.tertiary
            ),
            body = TextStyle(
                fontFamily = montserratFontFamily(),
                fontSize = sizing.text.m,
                fontWeight = FontWeight.W400,
                color = color.text.primary
            )
        )

        // Each text style above sets montserratFontFamily itself, so changing this top-level
        // fontFamily does not change those styles.
        return TypographyStyles(
            fontFamily = montserratFontFamily(),
            textStyles = textStyles
        )
    }

    override val color: ColorStyles
        @Composable get() {
        val textColors = ColorStyles.TextColors(
            primary = Color.White,
            secondary = Color(0xFFE6E6E6),
            tertiary = Color(0xFF808080)
        )

        val backgroundColors = ColorStyles.BackgroundColors(
            primary = Color(0xFF222222),
            secondary = Color(0xFF111111),
            tertiary = Color.Black
        )

        // The accent slots are filled from RawColors fields whose names do not match the slot
        // names, so follow this mapping rather than the names. For example, blue takes
        // lightBackground and red takes neutralGrey.
        val accentColors = ColorStyles.AccentColors(
            blue = RawColors.lightBackground,
            green = RawColors.darkAccent,
            lime = RawColors.mutedAccent,
            orange = RawColors.softAccent,
            red = RawColors.neutralGrey,
            silver = RawColors.mutedGreen,
            yellow = RawColors.paleBackground
        )

        val dividerColors = ColorStyles.DividerColors(
            primary = Color(0xFF333333),
            secondary = Color.Black
        )

        // destructive reuses the same RawColors value as accent.red, and positive reuses the same
        // value as accent.green, so editing either RawColors value changes both slots. The primary
        // value also feeds the primary button background and the ghost and link content colors
        // below.
        return ColorStyles(
            primary = RawColors.darkPrimary,
            destructive = RawColors.neutralGrey,
            positive = RawColors.darkAccent,
            text = textColors,
            background = backgroundColors,
            divider = dividerColors,
            accent = accentColors
        )
    }

    override val button: ButtonStyles
        @Composable get() {
        // Primary, secondary and destructive are filled rectangles with no border; secondary uses
        // background.tertiary and white content, while the other two use black content.
        val primaryButtonStyle = ButtonStyles.ButtonStyle(
            backgroundColor = color.primary,
            contentColor = Color.Black,
            shape = RectangleShape,
            border = null
        )

        val secondaryButtonStyle = ButtonStyles.ButtonStyle(
            backgroundColor = color.background.tertiary,
            contentColor = Color.White,
            shape = RectangleShape,
            border = null
        )

        val destructiveButtonStyle = ButtonStyles.ButtonStyle(
            backgroundColor = color.destructive,
            contentColor = Color.Black,
            shape = RectangleShape,
            border = null
        )

        // The ghost style has no fill (Color.Unspecified) and draws a 1dp rectangular border in
        // the primary color.
        val emptyPrimaryButtonStyle = ButtonStyles.ButtonStyle(
            backgroundColor = Color.Unspecified,
            contentColor = color.primary,
            shape = RectangleShape,
            border = BorderStroke(width = 1.dp, color = color.primary)
        )

        // The link style has no shape, no border and no fill; only its content color, the primary
        // color, sets it apart.
        val emptyButtonStyle = ButtonStyles.ButtonStyle(
            backgroundColor = Color.Unspecified,
            contentColor = color.primary,
            shape = null,
            border = null
        )

        // The local names map to the exposed names as follows: emptyPrimaryButtonStyle is returned
        // as ghost and emptyButtonStyle is returned as link.
        return ButtonStyles(
            primary = primaryButtonStyle,
            secondary = secondaryButtonStyle,
            destructive = destructiveButtonStyle,
            ghost = emptyPrimaryButtonStyle,
            link = emptyButtonStyle
        )
    }

    override val spacing: SpacingStyles
        @Composable get() {
        // Spacing doubles from 2dp to 4dp to 8dp, then grows in 4dp steps through 12, 16 and 20 up
        // to 24dp.
        return SpacingStyles(
            xxs = 2.dp,
            xs = 4.dp,
            s = 8.dp,
            m = 12.dp,
            l = 16.dp,
            xl = 20.dp,
            xxl = 24.dp
        )
    }
}
