/*
 * Card for appointments. The main value shows today's completed count over today's total, and the
 * secondary value shows last week's count. Each setter stores its input, renders it or the empty
 * state, and then recomputes the trend arrow. The arrow compares today's total, not the completed
 * count, with last week's count.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.stats.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.telviren.mobile.android.telviren.R;

public class CompletedAppointmentsStatModuleCard extends BaseStatModuleCard {

    /**
     * The first element is the completed count and the second is the total. Both default to zero,
     * so the arrow starts hidden.
     */
    public Pair<Integer, Integer> todaysAppointmentCount = new Pair<>(0, 0);

    public int lastWeeksAppointmentCount = 0;

    public CompletedAppointmentsStatModuleCard(Context context,
        AttributeSet attributeSet,
        int defaultStyleAttr) {
        super(context, attributeSet, defaultStyleAttr);
        setMainHeaderTextView(getContext().getString(R.string.module_barber_stats_title_completed_appointments));
    }

    public CompletedAppointmentsStatModuleCard(Context context) {
        super(context);
        setMainHeaderTextView(getContext().getString(R.string.module_barber_stats_title_completed_appointments));
    }

    public CompletedAppointmentsStatModuleCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setMainHeaderTextView(getContext().getString(R.string.module_barber_stats_title_completed_appointments));
    }

    public final void updateTrendArrow() {
        // Uses the second element, the total. For example, (3, 8) against a last-week count of 6
        // gives UP because 8 > 6, even though only 3 are completed. A total of zero always gives
        // NONE.
        if (todaysAppointmentCount.second > 0) {
            if (todaysAppointmentCount.second > lastWeeksAppointmentCount) {
                setTrendArrow(TrendArrow.UP);
            } else if (todaysAppointmentCount.second < lastWeeksAppointmentCount) {
                setTrendArrow(TrendArrow.DOWN);
            } else {
                setTrendArrow(TrendArrow.NONE);
            }
        } else {
            setTrendArrow(TrendArrow.NONE);
        }
    }

    public void setLastWeeksAppointmentCount(int lastWeeksAppointmentCount) {
        this.lastWeeksAppointmentCount = lastWeeksAppointmentCount;
        if (lastWeeksAppointmentCount > 0) {
            // The empty suffix makes the base card render the count alone, without a trailing
            // space.
            setSecondaryValueTextView(new Pair<>(String.valueOf(lastWeeksAppointmentCount), ""));
        } else {
            setSecondaryValueTextView(null);
        }
        updateTrendArrow();
    }

    public void setTodaysAppointmentCount(Pair<Integer, Integer> todaysAppointmentCount) {
        this.todaysAppointmentCount = todaysAppointmentCount;
        int todaysAppointmentCompletedCount = todaysAppointmentCount.first;
        int todaysAppointmentTotalCount = todaysAppointmentCount.second;
        // A zero total shows the empty state even when the completed count is positive. Otherwise,
        // (3, 8) renders as a large "3" followed by a smaller " / 8".
        if (todaysAppointmentCompletedCount >= 0 && todaysAppointmentTotalCount > 0) {
            setMainValueTextView(new Pair<>(String.valueOf(todaysAppointmentCompletedCount),
                "/ " + todaysAppointmentTotalCount));
        } else {
            setMainValueTextView(null);
        }
        updateTrendArrow();
    }

}
