package formatting;

import com.telviren.mobile.android.telviren.utils.formats.PercentFormat;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

import kotlin.jvm.functions.Function1;

/**
 * Formats a bar chart value of the barber insights: kind 1 as a price (revenue), kind 2 as hours
 * (duration booked, given in minutes) and any other kind as a percentage (chair utilization).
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
                return Math.round(number / 60.0) + "h";
            default:
                return PercentFormat.INSTANCE.formatPercent(number);
        }
    }
}
