// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the chart keeps its
// data and settings and draws nothing. This file holds its utils package.
package com.github.mikephil.charting.utils

import android.content.res.Resources
import android.graphics.Matrix

object Utils {
    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}

class MPPointF(@JvmField var x: Float, @JvmField var y: Float)

class MPPointD(@JvmField var x: Double, @JvmField var y: Double)

class ViewPortHandler {
    val matrixTouch = Matrix()

    fun refresh(newMatrix: Matrix, chart: android.view.View, invalidate: Boolean): Matrix {
        matrixTouch.set(newMatrix)
        if (invalidate) chart.invalidate()
        return matrixTouch
    }
}

class Transformer {
    fun getPixelForValues(x: Float, y: Float): MPPointD = MPPointD(x.toDouble(), y.toDouble())
}
