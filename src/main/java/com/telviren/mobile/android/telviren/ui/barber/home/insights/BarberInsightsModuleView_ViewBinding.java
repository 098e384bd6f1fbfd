/*
 * Finds the bar chart by id in the inflated layout and assigns it to the view's barChart field;
 * ButterKnife throws if the id is missing or the view is not a BarChart.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.insights;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.charts.BarChart;

public class BarberInsightsModuleView_ViewBinding implements Unbinder {
  public BarberInsightsModuleView_ViewBinding(BarberInsightsModuleView target, View source) {
    target.barChart = Utils.findRequiredViewAsType(source, R.id.module_view_barber_insights_bar_chart, "field 'barChart'", BarChart.class);
  }

  // No references are held, so there is nothing to release.
  @Override
  public void unbind() {
  }
  }
