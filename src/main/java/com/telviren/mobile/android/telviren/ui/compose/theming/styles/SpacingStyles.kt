/*
 * Holds a seven-step spacing scale in Dp, from xxs to xxl; DEFAULT sets every step to 0.dp, and
 * copy can override single steps.
 */
package com.telviren.mobile.android.telviren.ui.compose.theming.styles

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class SpacingStyles(
    val xxs: Dp,
    val xs: Dp,
    val s: Dp,
    val m: Dp,
    val l: Dp,
    val xl: Dp,
    val xxl: Dp,
) {
    companion object {
        val DEFAULT = SpacingStyles(
            xxs = 0.dp,
            xs = 0.dp,
            s = 0.dp,
            m = 0.dp,
            l = 0.dp,
            xl = 0.dp,
            xxl = 0.dp,
        )
    }
}
