/*
 * Builds a horizontally scrolling set of four bar charts that summarise a barber's completed
 * appointments over the last seven days. The constructor fixes the seven dates, oldest first, and
 * maps them into dayLabels. renderState then groups the state's completed appointments by date
 * into four maps keyed by DayOfWeek: count, revenue, booked duration and chair utilization.
 * bindView picks the Insight whose getIndex equals the adapter position and gives the chart view
 * one series mapped from dayLabels. observeState injects dependencies and loads the authenticated
 * barber, whose hours renderState reads.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.insights;

import android.content.Context;
import android.view.ViewGroup;

import app.appointment.filter.AppointmentPredicate;
import formatting.ChartValueFormatter;
import barber.insights.InsightsValueMapper;
import app.model.mapping.ViewEntityMapper;
import telviren.utils.reducers.AccumulatorOperator;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Hours;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeModule;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleState;
import com.telviren.mobile.android.telviren.ui.charts.BarChartData;
import com.telviren.mobile.android.telviren.ui.charts.Series;
import com.telviren.mobile.android.telviren.ui.modularview.Module;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;
import com.telviren.mobile.android.telviren.utils.Duration;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class BarberInsightsModule extends BarberHomeModule<BarberInsightsModuleView> {

    // region Properties
    @Inject
    public AuthenticationManager authenticationManager;

    /**
     * Keyed by DayOfWeek rather than by date; seven consecutive dates cover each DayOfWeek exactly
     * once, so no key collides within one render.
     */
    public final HashMap<DayOfWeek, Integer> appointmentCountsByDay = new HashMap<>();

    /**
     * Seven dates ending today, in ascending order once the constructor has reversed them.
     */
    public final ArrayList<LocalDate> dates = new ArrayList<>();

    /**
     * One entry per element of dates, in the same order; every chart maps its labels and values
     * from this list, so all four line up on the same positions.
     */
    public final List dayLabels;

    public Barber barber;

    public final HashMap<DayOfWeek, Duration> durationBookedByDay = new HashMap<>();

    public final HashMap<DayOfWeek, Double> revenueByDay = new HashMap<>();

    /**
     * Ratio of booked minutes to the barber's scheduled minutes for that day, or 0.0 when no
     * minutes are scheduled.
     */
    public final HashMap<DayOfWeek, Double> chairUtilizationByDay = new HashMap<>();

    // endregion

    // region Constructors

    public BarberInsightsModule(Context context) {
        super(context, null);
        // i runs from 0 to 6 inclusive, adding today and the six days before it; if today is a
        // Wednesday the list starts on Wednesday, and the reverse makes it run from the previous
        // Thursday to today.
        for (int i = 0; i <= 6; i++) {
            dates.add(LocalDate.now().minusDays(i));
        }
        Collections.reverse(dates);

        dayLabels = (List) dates.stream().map(new ViewEntityMapper(10)).collect(
                Collectors.toList());
    }

    // endregion

    // region BarberHomeModule

    @Override
    public final String getActionText(Context context) {
        return context.getString(R.string.module_barber_insights_header);
    }

    @Override
    public final void bindView(ViewGroup view, int position) {
        BarberInsightsModuleView moduleView = (BarberInsightsModuleView) view;

        // Axis labels, computed once per bind and shared by whichever chart the position selects.
        List valueLabels = (List) dayLabels.stream()
                .map(new InsightsValueMapper(this, 0))
                .collect(Collectors.toList());

        Insight completedInsight = Insight.COMPLETED_APPOINTMENTS;
        int indexOfCompleted = completedInsight.getIndex();

        // Positions come from Insight.getIndex, which returns 0 to 3 in declaration order,
        // matching the four items from getItemCount.
        if (position == indexOfCompleted) {

            List values = (List) dayLabels.stream()
                    .map(new InsightsValueMapper(this, 1))
                    .collect(Collectors.toList());

            // This chart passes null as its value formatter, while the other three each pass their
            // own ChartValueFormatter.
            moduleView.setBarChartData(new BarChartData(context.getString(completedInsight.getTitleRes()),
                    context.getString(R.string.module_barber_insights_title_empty), valueLabels, Collections.singletonList(
                    new Series<Object>(context.getResources().getColor(completedInsight.getColorRes()), values)), null));
        } else {

            Insight revenueInsight = Insight.REVENUE;
            int indexOfRevenue = revenueInsight.getIndex();

            if (position == indexOfRevenue) {

                List values = (List) dayLabels.stream()
                        .map(new InsightsValueMapper(this, 2))
                        .collect(Collectors.toList());

                moduleView.setBarChartData(new BarChartData(context.getString(revenueInsight.getTitleRes()),
                        context.getString(R.string.module_barber_insights_title_empty), valueLabels, Collections.singletonList(
                        new Series<Object>(context.getResources().getColor(revenueInsight.getColorRes()), values)),
                        new ChartValueFormatter(1)));
            } else {

                Insight durationBookedInsight = Insight.DURATION_BOOKED;
                int indexOfDurationBooked = durationBookedInsight.getIndex();

                if (position == indexOfDurationBooked) {

                    List values = (List) dayLabels.stream()
                            .map(new InsightsValueMapper(this, 3))
                            .collect(Collectors.toList());

                    moduleView.setBarChartData(new BarChartData(context.getString(durationBookedInsight.getTitleRes()),
                            context.getString(R.string.module_barber_insights_title_empty), valueLabels, Collections.singletonList(
                            new Series<Object>(context.getResources().getColor(durationBookedInsight.getColorRes()), values)),
                            new ChartValueFormatter(2)));
                } else {

                    Insight chairUtilizationInsight = Insight.CHAIR_UTILIZATION;
                    int indexOfChairUtilization = chairUtilizationInsight.getIndex();

                    if (position == indexOfChairUtilization) {

                        List values = (List) dayLabels.stream()
                                .map(new InsightsValueMapper(this, 4))
                                .collect(Collectors.toList());

                        moduleView.setBarChartData(new BarChartData(context.getString(chairUtilizationInsight.getTitleRes()),
                                context.getString(R.string.module_barber_insights_title_empty), valueLabels, Collections.singletonList(
                                new Series<Object>(context.getResources().getColor(chairUtilizationInsight.getColorRes()),
                                        values)),
                                new ChartValueFormatter(3)));
                    } else {
                        // Any position outside 0 to 3 gets null chart data.
                        moduleView.setBarChartData(null);
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerViewSpan getSpan() {
        return RecyclerViewSpan.ONE_PEEK;
    }

    @Override
    public final ViewGroup createView() {
        return new BarberInsightsModuleView(context);
    }

    @Override
    public final Module.Direction getDirection() {
        return Module.Direction.HORIZONTAL;
    }

    @Override
    public final int getItemCount() {
        // Four, one page per Insight constant.
        return Insight.values().length;
    }

    @Override
    public final void observeState() {
        // Injection has to come first, because authenticationManager is null until it runs and is
        // read below.
        App.appComponent.inject(this);

        super.observeState();

        // Cached for renderState, which dereferences barber.hours without a null check, so a
        // non-null authenticated user is expected here.
        barber = (Barber) authenticationManager.getAuthenticatedUser();
    }

    @Override
    public final Unit renderState(ModuleState state) {
        List completedAppointments = state.getCompletedAppointments();

        // All four maps are emptied so each render rebuilds them only from the new state.
        appointmentCountsByDay.clear();
        revenueByDay.clear();
        durationBookedByDay.clear();
        chairUtilizationByDay.clear();

        for (LocalDate date : dates) {

            DayOfWeek dayOfWeek = date.getDayOfWeek();

            // Appointments belonging to this date, chosen by a predicate built from the date.
            List appointments = (List) completedAppointments.stream()
                    .filter(new AppointmentPredicate(date, 1))
                    .collect(Collectors.toList());

            Hours barberHours = barber.hours;

            // A barber with no hours gets zero scheduled minutes, which later sets that day's
            // utilization to 0.0.
            Duration duration = barberHours != null ? barberHours.getDuration(date) : Duration.zero();
            int durationMinutes = duration.totalIn(Duration.Unit.MINUTE);

            // Reduces the mapped appointment values into one Integer that is used as booked
            // minutes; an empty day gives 0 through orElse.
            int durationBookedMinutes = (Integer) appointments.stream()
                    .map(new ViewEntityMapper(8))
                    .reduce(new AccumulatorOperator(4))
                    .orElse(0);

            Duration durationBooked = new Duration(durationBookedMinutes, Duration.Unit.MINUTE);

            appointmentCountsByDay.put(dayOfWeek, appointments.size());

            // Same reduce pattern, yielding a Double; a day with no appointments stores 0.0.
            revenueByDay.put(dayOfWeek, (Double) appointments.stream()
                    .map(new ViewEntityMapper(9))
                    .reduce(new AccumulatorOperator(5))
                    .orElse(0.0));

            durationBookedByDay.put(dayOfWeek, durationBooked);

            // Example: 180 booked minutes against 480 scheduled gives 0.375; the guard on
            // durationMinutes avoids dividing by zero on days without hours.
            chairUtilizationByDay.put(dayOfWeek, durationMinutes > 0 ? durationBookedMinutes /
                    (double) durationMinutes : 0.0);
        }

        // Runs only after all seven dates are processed, so loading ends with every map filled;
        // Unit.INSTANCE satisfies the Kotlin Unit return type.
        finishLoading();
        return Unit.INSTANCE;
    }

    // endregion

    public enum Insight {
        /**
         * getItemCount counts any constant added here, but bindView gives it null chart data
         * unless it also gets a getIndex case and its own branch there.
         */
        COMPLETED_APPOINTMENTS, REVENUE, DURATION_BOOKED, CHAIR_UTILIZATION;

        /**
         * Colour of the chart's single series; no declared constant reaches the default branch.
         */
        public final int getColorRes() {
            switch (this) {
                case COMPLETED_APPOINTMENTS:
                    return R.color.accent_green;
                case REVENUE:
                    return R.color.accent_gold;
                case DURATION_BOOKED:
                    return R.color.accent_blue;
                case CHAIR_UTILIZATION:
                    return R.color.accent_purple;
                default:
                    return R.color.transparent;
            }
        }

        public final int getIndex() {
            switch (this) {
                case COMPLETED_APPOINTMENTS:
                    return 0;
                case REVENUE:
                    return 1;
                case DURATION_BOOKED:
                    return 2;
                case CHAIR_UTILIZATION:
                    return 3;
                default:
                    return -1;
            }
        }

        /**
         * Chart title; every chart also receives R.string.module_barber_insights_title_empty as
         * its second string.
         */
        public final int getTitleRes() {
            switch (this) {
                case COMPLETED_APPOINTMENTS:
                    return R.string.module_barber_insights_title_completed_appointments;
                case REVENUE:
                    return R.string.module_barber_insights_title_revenue;
                case DURATION_BOOKED:
                    return R.string.module_barber_insights_title_duration_booked;
                case CHAIR_UTILIZATION:
                    return R.string.module_barber_insights_title_chair_utilization;
                default:
                    return R.string.empty;
            }
        }
    }

}
