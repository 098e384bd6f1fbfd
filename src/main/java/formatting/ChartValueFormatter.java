package formatting;

import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat;
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

import kotlin.jvm.functions.Function1;

/**
 * Formats an insights chart value: kind 1 as currency (revenue), kind 2 as a duration of that many
 * minutes (time booked), any other kind as a percent (chair utilization).
 */
public final class ChartValueFormatter implements Function1<Object, String> {
    public final int kind;

    public ChartValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke(Object value) {
        double number = ((Number) value).doubleValue();
        switch (kind) {
            case 1:
                return PriceFormat.INSTANCE.formatCurrency(number);
            case 2:
                return DurationFormat.INSTANCE.formatDuration(new Duration((int) number, Duration.Unit.MINUTE), DurationFormat.Style.HH_MM);
            default:
                return PercentFormat.INSTANCE.formatPercent(number);
        }
    }
}
