// Stand-in for MPAndroidChart's data package (not served): bar entries, data sets and data.
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

class BarDataSet(val entries: List<BarEntry>, val label: String?) {
    var isHighlightEnabled = true
    var highLightAlpha = 120
    var highLightColor = 0
    /**
     * Empty here, unlike the library, whose data sets start with one default colour.
     */
    var colors: List<Int> = emptyList()
    var valueTextColor = 0
        private set

    fun setValueTextColor(color: Int) {
        valueTextColor = color
    }
}

class BarData(val dataSets: List<BarDataSet>) {
    constructor() : this(emptyList())

    var barWidth = 0.85f

    val dataSetCount: Int
        get() = dataSets.size

    var yMax = 0f
        private set

    init {
        notifyDataChanged()
    }

    fun notifyDataChanged() {
        yMax = dataSets.flatMap { it.entries }.maxOfOrNull { it.y } ?: 0f
    }
}
