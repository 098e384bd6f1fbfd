/*
 * Pairs a drawable resource id with an optional tint and a mirrored flag for icons drawn in
 * Compose; the tint, when present, is a ColorResource resolved at composition time.
 */
package com.telviren.mobile.android.telviren.ui.compose.resources

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.telviren.mobile.android.telviren.R
import java.io.Serializable

class IconResource : Serializable {

    constructor(@DrawableRes drawableId: Int, color: ULong) {
        this.drawableId = drawableId
        colorResource = ColorResource(color)
        mirrored = false
    }

    constructor(@DrawableRes drawableId: Int, mirrored: Boolean = false) {
        this.drawableId = drawableId
        colorResource = null
        this.mirrored = mirrored
    }

    // Trash icon tinted with the given color.
    constructor(color: ColorResource) {
        drawableId = R.drawable.icon_line_trash
        this.colorResource = color
        mirrored = false
    }

    @DrawableRes
    val drawableId: Int

    val colorResource: ColorResource?

    val mirrored: Boolean

    /**
     * Returns null when no tint was given, which stays distinct from the Color.Unspecified a
     * ColorResource can yield.
     */
    @Composable
    fun getColor(): Color? = colorResource?.getColor()
}
