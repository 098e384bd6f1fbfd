/*
 * Card for chair utilization. The main value holds the current figure and the secondary value
 * holds last week's, both shown as percentages. Each setter rounds its input to two decimals,
 * stores it, renders it or the empty state, and then recomputes the trend arrow from both stored
 * values. Because both setters end with updateTrendArrow, the two values can be set in either
 * order, and the arrow reflects whichever pair is current.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.stats.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ChairUtilizationStatModuleCard extends BaseStatModuleCard {

    public Double chairUtilization = 0.0;

    public Double lastWeeksChairUtilization = 0.0;

    public ChairUtilizationStatModuleCard(
            Context context,
            AttributeSet attributeSet,
            int defaultStyleAttr) {
        super(context, attributeSet, defaultStyleAttr);
        setMainHeaderTextView(getContext().getString(R.string.module_barber_stats_title_chair_utilization));
    }

    public ChairUtilizationStatModuleCard(Context context) {
        super(context);
        setMainHeaderTextView(getContext().getString(R.string.module_barber_stats_title_chair_utilization));
    }

    public ChairUtilizationStatModuleCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setMainHeaderTextView(getContext().getString(R.string.module_barber_stats_title_chair_utilization));
    }

    private String getFormattedChairUtilization() {
        return PercentFormat.formatPercentWithSymbol(chairUtilization, false, true);
    }

    private String getFormattedLastWeeksChairUtilization() {
        return PercentFormat.formatPercentWithSymbol(lastWeeksChairUtilization, false, true);
    }

    /**
     * An arrow appears only when the current value is positive. For example, 0.80 against 0.75
     * gives UP, 0.70 against 0.75 gives DOWN, and equal values or a current value of zero give
     * NONE.
     */
    public final void updateTrendArrow() {
        if (chairUtilization > 0) {
            if (chairUtilization > lastWeeksChairUtilization) {
                setTrendArrow(TrendArrow.UP);
            } else if (chairUtilization < lastWeeksChairUtilization) {
                setTrendArrow(TrendArrow.DOWN);
            } else {
                setTrendArrow(TrendArrow.NONE);
            }
        } else {
            setTrendArrow(TrendArrow.NONE);
        }
    }

    public void setChairUtilization(Double chairUtilization) {
        // BigDecimal with HALF_EVEN keeps two decimals and rounds ties to the even digit. For
        // example, 0.125, which a double holds exactly, becomes 0.12. The comparisons in
        // updateTrendArrow then use the rounded values.
        this.chairUtilization = new BigDecimal(chairUtilization).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
        if (chairUtilization > 0) {
            // The formatted figure is the number part, and "%" becomes the smaller suffix after a
            // space.
            setMainValueTextView(new Pair<>(this.getFormattedChairUtilization(), "%"));
        } else {
            setMainValueTextView(null);
        }

        updateTrendArrow();
    }

    public void setLastWeeksChairUtilization(Double lastWeeksChairUtilization) {
        this.lastWeeksChairUtilization = new BigDecimal(lastWeeksChairUtilization).setScale(2,
            RoundingMode.HALF_EVEN).doubleValue();
        if (lastWeeksChairUtilization > 0) {
            setSecondaryValueTextView(new Pair<>(this.getFormattedLastWeeksChairUtilization(), "%"));
        } else {
            setSecondaryValueTextView(null);
        }

        updateTrendArrow();
    }

}
