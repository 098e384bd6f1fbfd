/*
 * Card for revenue. The main value holds the estimated revenue and the secondary value holds last
 * week's, both formatted as currency. Each setter rounds its input to two decimals with HALF_EVEN,
 * stores it, renders it or the empty state, and then recomputes the trend arrow. Both setters end
 * with updateTrendArrow, so the arrow reflects whichever pair of values was set last.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.stats.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RevenueStatModuleCard extends BaseStatModuleCard {

    public Double estimatedRevenue = 0.0;

    public Double lastWeeksRevenue = 0.0;

    public RevenueStatModuleCard(
            Context context,
            AttributeSet attributeSet,
            int defaultStyleAttr) {
        super(context, attributeSet, defaultStyleAttr);
        setMainHeaderTextView(getContext().getString(R.string.module_barber_stats_title_revenue));
    }

    public RevenueStatModuleCard(Context context) {
        super(context);
        setMainHeaderTextView(getContext().getString(R.string.module_barber_stats_title_revenue));
    }

    public RevenueStatModuleCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setMainHeaderTextView(getContext().getString(R.string.module_barber_stats_title_revenue));
    }

    private String getFormattedEstimatedRevenue() {
        return PriceFormat.formatCurrency(estimatedRevenue);
    }

    private String getFormattedLastWeeksRevenue() {
        return PriceFormat.formatCurrency(lastWeeksRevenue);
    }

    public final void updateTrendArrow() {
        // An arrow appears only when the current revenue is positive. It points UP when the
        // current revenue is above last week's and DOWN when it is below, and it is hidden when
        // the two are equal.
        if (estimatedRevenue > 0) {
            if (estimatedRevenue > lastWeeksRevenue) {
                setTrendArrow(TrendArrow.UP);
            } else if (estimatedRevenue < lastWeeksRevenue) {
                setTrendArrow(TrendArrow.DOWN);
            } else {
                setTrendArrow(TrendArrow.NONE);
            }
        } else {
            setTrendArrow(TrendArrow.NONE);
        }
    }

    public void setEstimatedRevenue(Double estimatedRevenue) {
        // The check below uses the rounded field. For example, 0.004 rounds to 0.00, so it shows
        // the empty state rather than a near-zero amount.
        this.estimatedRevenue = new BigDecimal(estimatedRevenue).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
        if (this.estimatedRevenue > 0) {
            // The empty suffix makes the base card render only the formatted currency, without a
            // trailing space.
            setMainValueTextView(new Pair<>(this.getFormattedEstimatedRevenue(), ""));
        } else {
            setMainValueTextView(null);
        }
        updateTrendArrow();
    }

    public void setLastWeeksRevenue(Double lastWeeksRevenue) {
        this.lastWeeksRevenue =
            new BigDecimal(lastWeeksRevenue).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
        if (this.lastWeeksRevenue > 0) {
            setSecondaryValueTextView(new Pair<>(this.getFormattedLastWeeksRevenue(), ""));
        } else {
            setSecondaryValueTextView(null);
        }
        updateTrendArrow();
    }

}
