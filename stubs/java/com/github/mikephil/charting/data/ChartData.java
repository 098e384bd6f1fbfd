// Stand-in for MPAndroidChart's ChartData (com.github.PhilJay:MPAndroidChart, not served): the
// base type of a chart's data, named by app.util.ComposeHelpers.
package com.github.mikephil.charting.data;

public abstract class ChartData<T> {
}
