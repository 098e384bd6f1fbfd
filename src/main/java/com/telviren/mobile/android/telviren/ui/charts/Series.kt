/*
 * Holds one chart series: an optional title, a packed color int and per-point values, where a
 * point may be null.
 */
package com.telviren.mobile.android.telviren.ui.charts

import androidx.annotation.ColorInt

data class Series<T>(
        val title: String?,
        @ColorInt val color: Int,
        val values: List<T?>) {

    constructor(@ColorInt color: Int, values: List<T?>) : this(null, color, values)
}
