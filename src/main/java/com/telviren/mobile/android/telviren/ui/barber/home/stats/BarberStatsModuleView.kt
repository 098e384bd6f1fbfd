/*
 * Android view that inflates four stat cards and fills them from a BarberStatsModuleViewModel,
 * setting each of today's figures beside last week's. Each constructor calls update to inflate and
 * bind the cards before setting the view's width to match its parent. setStats can therefore run
 * any time after construction, and passing null resets every card to zero. Today's revenue and
 * booked duration count only confirmed or completed appointments, while last week's figures take
 * every appointment in the list.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.stats

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.ui.barber.home.stats.cards.ChairUtilizationStatModuleCard
import com.telviren.mobile.android.telviren.ui.barber.home.stats.cards.CompletedAppointmentsStatModuleCard
import com.telviren.mobile.android.telviren.ui.barber.home.stats.cards.DurationBookedStatModuleCard
import com.telviren.mobile.android.telviren.ui.barber.home.stats.cards.RevenueStatModuleCard
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.utils.Duration
import java.time.LocalDate

class BarberStatsModuleView : FrameLayout, XMLView {

    /**
     * These lateinit cards are assigned only by ButterKnife.bind in update, so reading them before
     * update has run throws.
     */
    @BindView(R.id.module_view_barber_stats_chair_utilization_stat_module_card)
    protected lateinit var chairUtilizationStatModuleCard: ChairUtilizationStatModuleCard

    @BindView(R.id.module_view_barber_stats_completed_appointments_stat_module_card)
    protected lateinit var completedAppointmentsStatModuleCard: CompletedAppointmentsStatModuleCard

    @BindView(R.id.module_view_barber_stats_revenue_stat_module_card)
    protected lateinit var revenueStatModuleCard: RevenueStatModuleCard

    @BindView(R.id.module_view_barber_stats_duration_booked_stat_module_card)
    protected lateinit var durationBookedStatModuleCard: DurationBookedStatModuleCard

    fun setStats(stats: BarberStatsModuleViewModel?) {
        // With no view model, each card shows zero instead of keeping values from an earlier call.
        if (stats == null) {
            completedAppointmentsStatModuleCard.setTodaysAppointmentCount(Pair(0, 0))
            completedAppointmentsStatModuleCard.lastWeeksAppointmentCount = 0
            revenueStatModuleCard.estimatedRevenue = 0.0
            revenueStatModuleCard.lastWeeksRevenue = 0.0
            durationBookedStatModuleCard.durationBooked = Duration.zero()
            durationBookedStatModuleCard.lastWeeksDurationBooked = Duration.zero()
            chairUtilizationStatModuleCard.chairUtilization = 0.0
            chairUtilizationStatModuleCard.lastWeeksChairUtilization = 0.0
        } else {
            // Copies the Kotlin pair into android.util.Pair as completed count first, then
            // confirmed-or-completed count; for two completed, one confirmed and one cancelled
            // appointment this gives (2, 3).
            completedAppointmentsStatModuleCard.setTodaysAppointmentCount(Pair(stats.todaysAppointmentCounts().first, stats.todaysAppointmentCounts().second))
            // Counts every appointment in last week's list, whatever its status.
            completedAppointmentsStatModuleCard.lastWeeksAppointmentCount = stats.lastWeeksAppointments.size
            // The empty check is needed because reduce throws on an empty list; totals 25.0 and
            // 40.0 give 65.0.
            revenueStatModuleCard.estimatedRevenue = stats.todaysAppointments
                .filter { it.status == Appointment.Status.CONFIRMED || it.status == Appointment.Status.COMPLETED }
                .let { if (it.isEmpty()) 0.0 else it.map { it.serviceSummary.total }.reduce { t, u -> t + u } }
            // Unlike today's revenue, no status filter is applied here.
            revenueStatModuleCard.lastWeeksRevenue = stats.lastWeeksAppointments
                .let { if (it.isEmpty()) 0.0 else it.map { it.serviceSummary.total }.reduce { t, u -> t + u } }
            durationBookedStatModuleCard.durationBooked = stats.todaysBookedDuration()
            durationBookedStatModuleCard.lastWeeksDurationBooked = stats.lastWeeksBookedDuration()
            // Share of the barber's working minutes on that day that are booked
            chairUtilizationStatModuleCard.chairUtilization = LocalDate.now().let { today ->
                stats.durationOn(today).let { available ->
                    val unit = Duration.Unit.MINUTE
                    // Both durations are compared in minutes; 120 booked of 480 available gives
                    // 0.25, and zero available hours yield 0.0 rather than dividing by zero.
                    if (available == Duration.zero()) 0.0 else stats.todaysBookedDuration().totalIn(unit).toDouble() / available.totalIn(unit).toDouble()
                }
            }
            // Uses the barber's hours on the date seven days ago together with the booked duration
            // from lastWeeksAppointments.
            chairUtilizationStatModuleCard.lastWeeksChairUtilization = LocalDate.now().minusDays(7).let { lastWeeksDate ->
                stats.durationOn(lastWeeksDate).let { available ->
                    val unit = Duration.Unit.MINUTE
                    if (available == Duration.zero()) 0.0 else stats.lastWeeksBookedDuration().totalIn(unit).toDouble() / available.totalIn(unit).toDouble()
                }
            }
        }
    }

    /**
     * All three constructors inflate first so the bound cards exist before any setStats call.
     */
    constructor(context: Context) : super(context) {
        update()
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        update()
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        update()
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun update() {
        // Attaches the layout's children to this FrameLayout, and binding must follow so the card
        // fields can be found.
        View.inflate(context, R.layout.module_view_barber_stats, this)
        ButterKnife.bind(this)
    }

}
