// Stand-in for MPAndroidChart's renderer package (not served): the chart draws nothing, so no
// renderer method is called.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.utils.ViewPortHandler

open class BarChartRenderer(
    val chart: BarDataProvider,
    val animator: ChartAnimator,
    val viewPortHandler: ViewPortHandler
) {
    open fun drawValue(canvas: Canvas?, text: String, x: Float, y: Float, color: Int) {}
}
