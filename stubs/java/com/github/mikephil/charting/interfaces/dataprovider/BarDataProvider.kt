// Stand-in for MPAndroidChart's data provider interface (not served).
package com.github.mikephil.charting.interfaces.dataprovider

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.utils.Transformer

interface BarDataProvider {
    val barData: BarData

    fun getTransformer(axis: YAxis.AxisDependency): Transformer
}
