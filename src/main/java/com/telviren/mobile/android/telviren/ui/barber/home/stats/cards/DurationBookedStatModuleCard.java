/*
 * Card for booked time. The main value holds today's Duration and the secondary value holds last
 * week's, both formatted as hours and minutes with an hours suffix string. Each setter stores its
 * Duration, renders it or the empty state, and then recomputes the trend arrow from both stored
 * values. Both fields start at Duration.zero(), so the arrow stays hidden until a non-zero current
 * duration is set.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.stats.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat;

public class DurationBookedStatModuleCard extends BaseStatModuleCard {

    public Duration durationBooked = Duration.zero();

    public Duration lastWeeksDurationBooked = Duration.zero();

    public DurationBookedStatModuleCard(
            Context context,
            AttributeSet attributeSet,
            int defaultStyleAttr) {
        super(context, attributeSet, defaultStyleAttr);
        setMainHeaderTextView(getContext().getString(R.string.module_barber_stats_title_duration_booked));
    }

    public DurationBookedStatModuleCard(Context context) {
        super(context);
        setMainHeaderTextView(getContext().getString(R.string.module_barber_stats_title_duration_booked));
    }

    public DurationBookedStatModuleCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setMainHeaderTextView(getContext().getString(R.string.module_barber_stats_title_duration_booked));
    }

    public final void updateTrendArrow() {
        if (!durationBooked.isZero()) {
            // The comparison is done on whole-duration totals in minutes, so two durations built
            // from different units compare by their actual length. For example, 2h30 (150) against
            // 2h (120) gives UP. An equal total gives NONE, and a zero current duration always
            // gives NONE.
            if (durationBooked.totalIn(Duration.Unit.MINUTE) > lastWeeksDurationBooked.totalIn(Duration.Unit.MINUTE)) {
                setTrendArrow(TrendArrow.UP);
            } else if (durationBooked.totalIn(Duration.Unit.MINUTE) < lastWeeksDurationBooked
                    .totalIn(Duration.Unit.MINUTE)) {
                setTrendArrow(TrendArrow.DOWN);
            } else {
                setTrendArrow(TrendArrow.NONE);
            }
        } else {
            setTrendArrow(TrendArrow.NONE);
        }
    }

    public void setDurationBooked(Duration durationBooked) {
        this.durationBooked = durationBooked;
        if (!durationBooked.isZero()) {
            // The HH_MM-formatted text is the number part, and the hours suffix string follows it
            // after a space in the smaller tertiary style.
            setMainValueTextView(new Pair<>(DurationFormat.formatDuration(durationBooked,
                DurationFormat.Style.HH_MM), getContext().getString(R.string.module_barber_stats_suffix_hours)));
        } else {
            setMainValueTextView(null);
        }
        updateTrendArrow();
    }

    public void setLastWeeksDurationBooked(Duration lastWeeksDurationBooked) {
        this.lastWeeksDurationBooked = lastWeeksDurationBooked;
        if (!lastWeeksDurationBooked.isZero()) {
            setSecondaryValueTextView(new Pair<>(
                DurationFormat.formatDuration(lastWeeksDurationBooked, DurationFormat.Style.HH_MM),
                getContext().getString(R.string.module_barber_stats_suffix_hours)));
        } else {
            setSecondaryValueTextView(null);
        }
        updateTrendArrow();
    }

}
