// Stand-in for MPAndroidChart's animation package (not served): no animation runs.
package com.github.mikephil.charting.animation

class ChartAnimator
