// Stand-in for MPAndroidChart's formatter package (not served).
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.data.BarEntry

open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()

    open fun getBarLabel(entry: BarEntry): String = getFormattedValue(entry.y)
}

class DefaultAxisValueFormatter(val digits: Int) : ValueFormatter() {
    /**
     * Unlike MPAndroidChart's version, adds no thousands separators.
     */
    override fun getFormattedValue(value: Float): String = String.format("%.${digits}f", value)
}
