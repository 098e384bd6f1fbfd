/*
 * Groups text, icon and button size scales into one immutable value a theme can hold. Each nested
 * class has its own DEFAULT in which every size and padding is zero, and the outer DEFAULT is
 * built only from those nested defaults. As data classes, instances compare by value and can
 * change one field at a time with copy.
 */
package com.telviren.mobile.android.telviren.ui.compose.theming.styles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class SizingStyles(
    val text: TextSizes,
    val icons: IconSizes,
    val buttons: ButtonSizes,
) {
    data class TextSizes(
        val xs: TextUnit,
        val s: TextUnit,
        val m: TextUnit,
        val l: TextUnit,
        val xl: TextUnit,
        val xxl: TextUnit,
        val hero: TextUnit,
    ) {
        companion object {
            /**
             * All seven steps are 0.sp, and nothing here checks that the steps grow from xs up to
             * hero.
             */
            val DEFAULT = TextSizes(
                xs = 0.sp,
                s = 0.sp,
                m = 0.sp,
                l = 0.sp,
                xl = 0.sp,
                xxl = 0.sp,
                hero = 0.sp,
            )
        }
    }

    data class IconSizes(
        val xs: Dp,
        val s: Dp,
        val m: Dp,
        val l: Dp,
    ) {
        companion object {
            val DEFAULT = IconSizes(
                xs = 0.dp,
                s = 0.dp,
                m = 0.dp,
                l = 0.dp,
            )
        }
    }

    data class ButtonSizes(
        val s: ButtonSize,
        val m: ButtonSize,
        val l: ButtonSize,
        val xl: ButtonSize,
    ) {
        /**
         * One button tier pairs its label text size with the padding between the button edge and
         * its content.
         */
        data class ButtonSize(
            val textSize: TextUnit,
            val contentPadding: PaddingValues,
        ) {
            companion object {
                /**
                 * All four tiers of ButtonSizes.DEFAULT share this value, so each starts with 0.sp
                 * text and 0.dp padding on every side.
                 */
                val DEFAULT = ButtonSize(
                    textSize = 0.sp,
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp,
                    ),
                )
            }
        }

        companion object {
            val DEFAULT = ButtonSizes(
                s = ButtonSize.DEFAULT,
                m = ButtonSize.DEFAULT,
                l = ButtonSize.DEFAULT,
                xl = ButtonSize.DEFAULT,
            )
        }
    }

    companion object {
        val DEFAULT = SizingStyles(
            text = TextSizes.DEFAULT,
            icons = IconSizes.DEFAULT,
            buttons = ButtonSizes.DEFAULT,
        )
    }
}
