/*
 * Groups the styling for five button variants, each giving background and content colors plus an
 * optional shape and border. The companion defaults leave colors as Color.Unspecified and shape
 * and border null, and because these are data classes, a theme can derive its styles from them
 * with copy.
 */
package com.telviren.mobile.android.telviren.ui.compose.theming.styles

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class ButtonStyles(
    val primary: ButtonStyle,
    val secondary: ButtonStyle,
    val destructive: ButtonStyle,
    val ghost: ButtonStyle,
    val link: ButtonStyle
) {

    data class ButtonStyle(
        val backgroundColor: Color,
        val contentColor: Color,
        val shape: Shape?,
        val border: BorderStroke?
    ) {

        companion object {

            @Stable
            val defaults = ButtonStyle(
                backgroundColor = Color.Unspecified,
                contentColor = Color.Unspecified,
                shape = null,
                border = null
            )

        }
    }

    companion object {

        /**
         * All five variants share the single ButtonStyle.defaults instance.
         */
        @Stable
        val defaults = ButtonStyles(
            primary = ButtonStyle.defaults,
            secondary = ButtonStyle.defaults,
            destructive = ButtonStyle.defaults,
            ghost = ButtonStyle.defaults,
            link = ButtonStyle.defaults
        )

    }
}
