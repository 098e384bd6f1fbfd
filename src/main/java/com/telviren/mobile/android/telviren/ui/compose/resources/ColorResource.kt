/*
 * Wraps a color that is either fixed at construction or produced by a composable lambda, and
 * resolves it during composition; each constructor sets exactly one of the two sources.
 */
package com.telviren.mobile.android.telviren.ui.compose.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import java.io.Serializable

class ColorResource : Serializable {

    private val color: Color?
    private val colorProvider: (@Composable () -> Color)?

    constructor(color: ULong) {
        this.color = Color(color)
        colorProvider = null
    }

    constructor(fn: @Composable () -> Color) {
        color = null
        this.colorProvider = fn
    }

    @Composable
    fun getColor(): Color = color ?: colorProvider?.invoke() ?: Color.Unspecified

}
