// Stand-in for MPAndroidChart's highlight package (not served).
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
