/*
 * Bundles a bar chart's titles, x-axis labels, value series and optional label formatter.
 */
package com.telviren.mobile.android.telviren.ui.charts

data class BarChartData(
        val title: String?,
        val emptyTitle: String?,
        val xLabels: List<Any>,
        val series: List<Series<*>>,
        val formatter: ((Any) -> String)?)
