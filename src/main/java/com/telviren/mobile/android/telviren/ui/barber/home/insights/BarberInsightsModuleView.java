/*
 * Frame layout that inflates the insights layout and forwards chart data to the one BarChart
 * inside it. Each constructor first calls update, so barChart is bound before setBarChartData can
 * run, then sets full-width, wrap-content layout params.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.insights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.charts.BarChart;
import com.telviren.mobile.android.telviren.ui.charts.BarChartData;
import com.telviren.mobile.android.telviren.ui.common.XMLView;

public class BarberInsightsModuleView extends FrameLayout implements XMLView {

    // region Properties
    @BindView(R.id.module_view_barber_insights_bar_chart)
    protected BarChart barChart;
    // endregion

    // region XMLView
    @Override
    public final void update() {
        // Inflating into this attaches the layout's views as children; ButterKnife.bind then fills
        // barChart through the matching _ViewBinding class.
        View.inflate(getContext(), R.layout.module_view_barber_insights, this);
        ButterKnife.bind(this);
    }
    // endregion

    public void setBarChartData(BarChartData barChartData) {
        // bindView passes null here for positions outside the four insights.
        barChart.setData(barChartData);
    }

    // region Constructors
    public BarberInsightsModuleView(Context context) {
        super(context);
        update();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public BarberInsightsModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        update();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public BarberInsightsModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        update();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    // endregion
}
