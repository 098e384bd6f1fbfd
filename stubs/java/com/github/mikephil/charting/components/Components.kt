// Stand-in for MPAndroidChart's components package (not served): axes, legend, description and
// the marker view.
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

open class ComponentBase {
    var isEnabled = true
    var typeface: Typeface? = null
    var textColor = 0
    var xOffset = 5f
}

open class AxisBase : ComponentBase() {
    @JvmField
    var mDecimals = 0
    var labelCount = 6
    var valueFormatter: ValueFormatter? = null
    var axisMinimum = 0f
        private set
    var axisMaximum = 0f
        private set

    /**
     * Ignored here, unlike MPAndroidChart, where it turns the axis grid lines on or off.
     */
    fun setDrawGridLines(enabled: Boolean) {}

    fun setDrawAxisLine(enabled: Boolean) {}

    fun setAxisMinimum(min: Float) {
        axisMinimum = min
    }

    fun setAxisMaximum(max: Float) {
        axisMaximum = max
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }

    fun setDrawZeroLine(enabled: Boolean) {}
}

class Legend : ComponentBase()

class Description : ComponentBase()

open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {
    var chartView: Chart? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    open fun refreshContent(entry: Entry, highlight: Highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /**
     * Always zero here, unlike MPAndroidChart, which shifts the offset to keep the marker inside
     * the chart.
     */
    open fun getOffsetForDrawingAtPoint(xpos: Float, ypos: Float): MPPointF = MPPointF(0f, 0f)
}
