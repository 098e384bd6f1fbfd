/*
 * Names item widths in units of a 60-span row; widthFraction divides by 60, so TWO_TRUNCATED gives
 * 33 / 60 = 0.55.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview

enum class RecyclerViewSpan(@JvmField val widthPercent: Int) {

    ONE_EXACT(60),

    TWO_EXACT(30),

    THREE_EXACT(20),

    ONE_PEEK(54),

    THREE_PEEK(18),

    FOUR_PEEK(13),

    TWO_TRUNCATED(33),
;

    // Share of a full span of 60
    val widthFraction: Double = (widthPercent * 1.0) / 60

}
