/*
 * Assigns the four stat cards of a BarberStatsModuleView (completed appointments, revenue,
 * duration booked and chair utilization) by looking up each id under source and casting the result
 * to the card's class. A missing or mistyped view stops binding with an exception naming the
 * field. target and source are separate parameters, so the cards may be found under a view other
 * than the target.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.stats;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.barber.home.stats.cards.ChairUtilizationStatModuleCard;
import com.telviren.mobile.android.telviren.ui.barber.home.stats.cards.CompletedAppointmentsStatModuleCard;
import com.telviren.mobile.android.telviren.ui.barber.home.stats.cards.DurationBookedStatModuleCard;
import com.telviren.mobile.android.telviren.ui.barber.home.stats.cards.RevenueStatModuleCard;

public class BarberStatsModuleView_ViewBinding implements Unbinder {
    public BarberStatsModuleView_ViewBinding(BarberStatsModuleView target, View source) {

        // Each card is cast to its own class, so the layout must hold that card type, or a
        // subclass, under each id.
        target.completedAppointmentsStatModuleCard = Utils.findRequiredViewAsType(source,
                R.id.module_view_barber_stats_completed_appointments_stat_module_card,
                "field 'completedAppointmentsStatModuleCard'",
                CompletedAppointmentsStatModuleCard.class);

        target.revenueStatModuleCard = Utils.findRequiredViewAsType(source,
                R.id.module_view_barber_stats_revenue_stat_module_card,
                "field 'revenueStatModuleCard'",
                RevenueStatModuleCard.class);

        target.durationBookedStatModuleCard = Utils.findRequiredViewAsType(source,
                R.id.module_view_barber_stats_duration_booked_stat_module_card,
                "field 'durationBookedStatModuleCard'",
                DurationBookedStatModuleCard.class);

        target.chairUtilizationStatModuleCard = Utils.findRequiredViewAsType(source,
                R.id.module_view_barber_stats_chair_utilization_stat_module_card,
                "field 'chairUtilizationStatModuleCard'",
                ChairUtilizationStatModuleCard.class);
    }

    /**
     * Clears nothing, so the cards remain assigned.
     */
    @Override
    public final void unbind() {
        // Do nothing
    }
}
