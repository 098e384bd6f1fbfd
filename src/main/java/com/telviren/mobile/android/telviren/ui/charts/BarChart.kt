/*
 * Wraps a third-party bar chart in a layout that also holds a title, an empty-state title and a
 * tap marker, and turns a BarChartData value into chart data. Construction inflates the layout,
 * binds the views, styles the axes, turns off gestures, and installs the custom renderer and
 * marker. The data setter must only run after that, because it uses the bound views. Each
 * assignment to data rebuilds the datasets, sets the bar width, formatters and a rounded left-axis
 * maximum, and clears any highlight. The renderer draws a line for each value label, and the
 * marker shows the tapped bar's formatted value with a caret.
 */
package com.telviren.mobile.android.telviren.ui.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.images.IconImageView
import com.telviren.mobile.android.telviren.ui.widgets.TextView
import com.telviren.mobile.android.telviren.utils.ColorUtils
import com.telviren.mobile.android.telviren.utils.Font
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class BarChart : RelativeLayout, XMLView {

    @BindView(R.id.bar_chart_view_bar_chart)
    lateinit var barChart: com.github.mikephil.charting.charts.BarChart

    @BindView(R.id.bar_chart_view_empty_title_text_view)
    lateinit var emptyTitleTextView: TextView

    @BindView(R.id.bar_chart_view_title_text_view)
    lateinit var titleTextView: TextView

    /**
     * Property initializers run after the super call and before any constructor body, so the
     * marker already exists when initChart connects it to the inner chart.
     */
    val marker = Marker(context)

    constructor(ctx: Context) : super(ctx) {
        initChart()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        initChart()
    }

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        initChart()
    }

    /**
     * Every constructor calls this. update must run first because each later step uses lateinit
     * views that it binds. The final data = null starts the chart empty, with the empty title
     * showing and tapping disabled.
     */
    fun initChart() {
        update()

        // Reset zoom and translation
        barChart.fitScreen()

        // Set description
        barChart.description.isEnabled = false

        // Set x-axis
        barChart.xAxis.isEnabled = true
        barChart.xAxis.setDrawGridLines(false)
        barChart.xAxis.setDrawAxisLine(false)
        barChart.xAxis.typeface = Font.HEAVY.getTypeface(context)
        barChart.xAxis.textColor = ColorUtils.getColor(context, R.color.text_primary, 0.25F)
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM

        // Set right y-axis
        barChart.axisRight.isEnabled = false

        // Set left y-axis
        barChart.axisLeft.setDrawGridLines(false)
        barChart.axisLeft.setDrawZeroLine(false)
        barChart.axisLeft.setDrawAxisLine(false)
        barChart.axisLeft.typeface = Font.HEAVY.getTypeface(context)
        barChart.axisLeft.textColor = ColorUtils.getColor(context, R.color.text_primary, 0.25F)
        // Converts 5 dp into pixels for the gap between the left-axis labels and the plot.
        barChart.axisLeft.xOffset = Utils.convertDpToPixel(5.0F)

        // Set legend
        barChart.legend.isEnabled = false

        // Disable gestures
        barChart.isDragEnabled = false
        barChart.setPinchZoom(false)
        barChart.isDoubleTapToZoomEnabled = false
        barChart.isScaleXEnabled = false
        barChart.isScaleYEnabled = false

        // Set renderer
        barChart.setDrawValueAboveBar(false)
        // Swaps in Renderer so that value labels are drawn by its drawValue instead of as text.
        barChart.renderer = Renderer(barChart, barChart.animator, barChart.viewPortHandler)

        // Set marker
        marker.chartView = barChart
        barChart.marker = marker

        // Set initial data
        data = null
    }

    override fun update() {
        inflate(context, R.layout.view_bar_chart, this)
        ButterKnife.bind(this)
    }

    /**
     * The getter always returns null, so a value that has been assigned cannot be read back.
     */
    var data: BarChartData?
        get() = null
        set(value) {
            titleTextView.text = value?.title

            marker.formatter = value?.formatter

            // Update data
            if (value != null) {
                // Makes one dataset per series, and each value becomes an entry at its index. Null
                // becomes 0, so values [3, null, 5] give entries (0,3), (1,0), (2,5). A value that
                // is neither a Number nor null throws on the cast.
                barChart.data = BarData(value.series.map { series ->
                    val entries = series.values
                        .mapIndexed { index, value -> BarEntry(index.toFloat(), (value as Number?)?.toFloat() ?: 0f) }
                    BarDataSet(entries, null).apply {
                        // Highlight
                        isHighlightEnabled = true
                        highLightAlpha = 255
                        // Bars are filled with the background color, so the series color shows
                        // only on a highlighted bar and in the line Renderer draws for each value.
                        highLightColor = series.color

                        // Set color
                        colors = listOf(
                            ContextCompat.getColor(context, R.color.background_primary)
                        )

                        // Value text color
                        setValueTextColor(series.color)
                    }
                })
            } else {
                // An empty BarData keeps barChart.data non-null, so the cast and the dataSetCount
                // read below still work.
                barChart.data = BarData()
            }
            emptyTitleTextView.text = value?.emptyTitle
            // The chart counts as empty unless some value is above zero. Series that are all zero,
            // null or negative, and a null value, show the empty title and turn off tap
            // highlighting, so no marker can appear.
            if (value?.series?.any { it.values.any { ((it as Number?)?.toFloat() ?: 0f) > 0f } } == true) {
                emptyTitleTextView.visibility = View.GONE
                barChart.isHighlightPerTapEnabled = true
            } else {
                emptyTitleTextView.visibility = View.VISIBLE
                barChart.isHighlightPerTapEnabled = false
            }

            // Set bar width
            val barData = barChart.data as BarData
            val groupCount = barData.dataSetCount
            val groupSpace = 0.1f
            // One series gives (1 - 0.1) / 1 - 0.05 = 0.85 of each x unit. Two series give 0.9 / 2
            // - 0.05 = 0.40.
            val barWidth = (1.0 - groupSpace) / groupCount - 0.05f
            barData.barWidth = barWidth.toFloat()

            // Set x-labels
            value?.xLabels?.size?.let { barChart.xAxis.labelCount = min(max(2, it), 25) }
            // With labels, x positions are shown as label text. Without them, the axis falls back
            // to plain numbers using its current decimal count.
            barChart.xAxis.valueFormatter = value?.xLabels?.let { XAxisFormatter(it.map { label -> label.toString() }) }
                ?: DefaultAxisValueFormatter(barChart.xAxis.mDecimals)

            // Set left axis minimum
            barChart.axisLeft.apply {
                setAxisMinimum(0f)
            }

            // Set left axis maximum
            barChart.axisLeft.apply {
                val leftAxisMaximum = barData.yMax
                // For a maximum of at least 1, the axis top becomes the next multiple of 4
                // strictly above it. For example, 10 has remainder 2, so the top is 12; 12 has
                // remainder 0, so it adds 4 to give 16. Below 1, the value is its own remainder,
                // so 0.6 gives 1.2.
                val axisRemainder =
                    if (leftAxisMaximum >= 1f) {
                        4 - leftAxisMaximum % 4
                    } else {
                        leftAxisMaximum % 4
                    }
                val axisMaximum = axisRemainder + leftAxisMaximum
                setAxisMaximum(axisMaximum)
            }
            barChart.axisLeft.labelCount = 4
            barChart.axisLeft.valueFormatter = value?.formatter
                ?.let { YAxisFormatter(it) }
                ?: DefaultAxisValueFormatter(barChart.axisLeft.mDecimals)

            // Clear highlight
            barChart.highlightValues(null)
            barChart.setLastHighlighted(null)

            barChart.invalidate()

            barChart.invalidate()

            barChart.notifyDataSetChanged()

            (barChart.data as BarData).notifyDataChanged()
            barChart.clearAnimation()
        }

    /**
     * Ignores the label text and instead draws a horizontal line as wide as one bar, in the value
     * color, 25 px above the value position.
     */
    class Renderer(chart: com.github.mikephil.charting.charts.BarChart,
                   animator: ChartAnimator,
                   viewPortHandler: ViewPortHandler)
        : BarChartRenderer(chart, animator, viewPortHandler) {

        val dataProvider: BarDataProvider = chart

        override fun drawValue(canvas: Canvas?,
                               text: String,
                               x: Float,
                               y: Float,
                               color: Int) {
            // Converts the bar width from x units to pixels by transforming both the width and 0,
            // then subtracting. For example, 0.85 units at 100 px per unit gives 85 px, and the
            // line runs from x - 42.5 to x + 42.5, centered on the bar.
            val barWidth = dataProvider.barData.barWidth.toDouble()
            val axisDependency = YAxis.AxisDependency.LEFT
            val transformer = dataProvider.getTransformer(axisDependency)
            val zero = transformer.getPixelForValues(0f, 0f)
            val dataSetBarWidth = transformer.getPixelForValues(barWidth.toFloat(), 0f)
            val xWidth = floor((dataSetBarWidth.x - zero.x).toFloat().toDouble()).toFloat()
            val xOffset = xWidth / 2
            val paint = Paint()
            paint.color = color

            // Line above the value position, as wide as a bar
            paint.strokeWidth = 5f
            canvas?.drawLine(x - xOffset,
                    y - 25f,
                    x - xOffset + xWidth,
                    y - 25f,
                    paint)
        }
    }

    /**
     * Truncates the x value to an index into labels. For example, 2.7 shows labels[2], and an
     * index outside the list shows an empty string. -0.5 truncates to 0, so it shows labels[0].
     */
    class XAxisFormatter(val labels: List<String>) : ValueFormatter() {

        override fun getFormattedValue(value: Float): String =
            if (value.toInt() in 0 until labels.size) {
                labels[value.toInt()]
            } else {
                ""
            }
    }

    /**
     * A null formatter, or a formatter that returns null, produces an empty string for both axis
     * labels and bar labels.
     */
    class YAxisFormatter(val formatter: ((Double) -> String?)?) : ValueFormatter() {

        override fun getFormattedValue(value: Float): String =
            formatter?.invoke(value.toDouble()).orEmpty()

        override fun getBarLabel(entry: BarEntry): String =
            formatter?.invoke(entry.y.toDouble()).orEmpty()
    }

    class Marker(context: Context)
        : com.github.mikephil.charting.components.MarkerView(context, R.layout.view_bar_chart_marker) {

        /**
         * When this is null, refreshContent truncates the value to an integer, so 7.9 shows as
         * "7".
         */
        var formatter: ((Double) -> String)? = null

        enum class Position {
            TOP,
            BOTTOM,
        }

        /**
         * TOP puts the marker above the tapped point, so the down caret shows and points at the
         * bar. BOTTOM shows the up caret instead. The setter updates visibility before it stores
         * the value.
         */
        var position: Position = Position.TOP
            set(value) {
                if (value == Position.TOP) {
                    upCaretIconImageView.visibility = View.INVISIBLE
                    downCaretIconImageView.visibility = View.VISIBLE
                } else {
                    upCaretIconImageView.visibility = View.VISIBLE
                    downCaretIconImageView.visibility = View.INVISIBLE
                }
                field = value
            }

        @BindView(R.id.view_bar_chart_marker_text_view)
        lateinit var textView: TextView

        @BindView(R.id.view_bar_chart_marker_up_caret_icon_image_view)
        lateinit var upCaretIconImageView: IconImageView

        @BindView(R.id.view_bar_chart_marker_down_caret_icon_image_view)
        lateinit var downCaretIconImageView: IconImageView

        /**
         * The superclass constructor receives the marker layout and inflates it before this block
         * runs, so the binding can find the three views.
         */
        init {
            ButterKnife.bind(this)
        }

        /**
         * The text is set before calling super, which measures and lays out the marker, so the
         * width and height used for placement fit the new text.
         */
        override fun refreshContent(entry: Entry, highlight: Highlight) {
            val value = entry.y
            val formattedValue = formatter?.invoke(value.toDouble()) ?: value.toInt().toString()
            textView.text = formattedValue
            super.refreshContent(entry, highlight)
        }

        override fun getOffsetForDrawingAtPoint(xpos: Float, ypos: Float): MPPointF {
            val offsetPos: MPPointF
            val chartHeight = chartView!!.height
            val yposInverted = chartHeight - ypos
            // This works out to ypos itself. The marker goes below the point only when the point
            // is closer to the top than the marker's height. For example, with a 60 px marker,
            // ypos 40 places it below with offset (-w/2, 0), and ypos 200 places it above with
            // offset (-w/2, -60).
            val distanceTopToYPos = chartHeight - yposInverted

            if (distanceTopToYPos < height) {
                offsetPos = MPPointF((-(width / 2)).toFloat(), 0f)
                position = Position.BOTTOM
            } else {
                offsetPos = MPPointF((-(width / 2)).toFloat(), -height.toFloat())
                position = Position.TOP
            }

            return offsetPos
        }
    }

}
