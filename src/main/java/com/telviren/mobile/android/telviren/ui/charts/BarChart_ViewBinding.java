/*
 * Assigns a BarChart's empty title, title and inner chart fields from child views of source, each
 * found by id and checked against its class.
 */
package com.telviren.mobile.android.telviren.ui.charts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class BarChart_ViewBinding implements Unbinder {
  public BarChart_ViewBinding(BarChart barChart, View source) {
    barChart.emptyTitleTextView = Utils.findRequiredViewAsType(source, R.id.bar_chart_view_empty_title_text_view, "field 'emptyTitleTextView'", TextView.class);
    barChart.titleTextView = Utils.findRequiredViewAsType(source, R.id.bar_chart_view_title_text_view, "field 'titleTextView'", TextView.class);
    // The inner chart is the charting library's own BarChart, written with its full name because
    // the enclosing class has the same simple name.
    barChart.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_view_bar_chart, "field 'barChart'", com.github.mikephil.charting.charts.BarChart.class);
  }

    @Override
    public void unbind() {
    }
}
