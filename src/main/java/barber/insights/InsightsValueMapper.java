/*
 * Maps a DayOfWeek to one value for the barber insights module, chosen by the variant fixed at
 * construction. The value is either the localized weekday label or that day's count, revenue,
 * booked minutes or chair utilization, read from the module's per-day maps.
 */
package barber.insights;

import com.telviren.mobile.android.telviren.ui.barber.home.insights.BarberInsightsModule;
import com.telviren.mobile.android.telviren.utils.DateUtils;
import com.telviren.mobile.android.telviren.utils.Duration;

import java.time.DayOfWeek;

import java.util.function.Function;

public final class InsightsValueMapper implements Function {
    // Selects which per-weekday value is produced
    public final int variant;
    public final BarberInsightsModule module;

    public InsightsValueMapper(BarberInsightsModule barberInsightsModule, int variant) {
        this.variant = variant;
        this.module = barberInsightsModule;
    }

    @Override
    public final Function andThen(Function function) {
        // Every case reaches the inherited andThen, so chaining ignores the variant, and compose
        // below does the same.
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            default:
                return Function.super.andThen(function);
        }
    }

    @Override
    public final Function compose(Function function) {
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            default:
                return Function.super.compose(function);
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                return this.module.context.getString(DateUtils.weekdaySymbolRes((DayOfWeek)obj));
            case 1:
                // The count is widened to double so that every numeric variant returns a boxed
                // Double; for example, 3 appointments gives 3.0. If the map has no entry for the
                // day and returns null, unboxing throws NullPointerException.
                return (double) ((Integer) this.module.appointmentCountsByDay.get((DayOfWeek)obj)).intValue();
            case 2: {
                Double revenue = (Double) this.module.revenueByDay.get((DayOfWeek)obj);
                revenue.doubleValue();
                return revenue;
            }
            case 3:
                // Booked time is expressed in minutes and returned as a double.
                return (double) ((Duration) this.module.durationBookedByDay.get((DayOfWeek)obj)).totalIn(Duration.Unit.MINUTE);
            default: {
                Double utilization = (Double) this.module.chairUtilizationByDay.get((DayOfWeek)obj);
                utilization.doubleValue();
                return utilization;
            }
        }
    }
}
