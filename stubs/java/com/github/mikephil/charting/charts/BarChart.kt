// Stand-in for MPAndroidChart's charts package (not served): the bar chart view keeps its data,
// axes and settings and draws nothing.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

open class Chart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val animator = ChartAnimator()
    val viewPortHandler = ViewPortHandler()
    var marker: MarkerView? = null
    var isHighlightPerTapEnabled = true
    var highlighted: Array<Highlight>? = null
        private set

    fun highlightValues(highs: Array<Highlight>?) {
        highlighted = highs
        invalidate()
    }

    fun setLastHighlighted(highs: Array<Highlight>?) {}

    open fun notifyDataSetChanged() {}
}

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart(context, attrs), BarDataProvider {
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var data: BarData? = null
    var renderer: BarChartRenderer? = null
    var isDragEnabled = true
    var isDoubleTapToZoomEnabled = true
    var isScaleXEnabled = true
    var isScaleYEnabled = true

    override val barData: BarData
        get() = data ?: BarData()

    override fun getTransformer(axis: YAxis.AxisDependency) = Transformer()

    fun fitScreen() {
        postInvalidate()
    }

    /**
     * Ignored here, unlike MPAndroidChart, where it sets whether a pinch zooms both axes together.
     */
    fun setPinchZoom(enabled: Boolean) {}

    fun setDrawValueAboveBar(enabled: Boolean) {}
}
