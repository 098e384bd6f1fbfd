/*
 * Gives one BinaryOperator whose merge rule is picked by an integer kind, for use as a reducer.
 * Kinds 0 and 1 join two strings around a newline, and kinds 9 to 11 combine two Duration values
 * through Duration.add. The other kinds add two Doubles or two Integers and box the sum.
 */
package telviren.utils.reducers;

import com.telviren.mobile.android.telviren.utils.Duration;

import app.util.ComposeHelpers;


import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class AccumulatorOperator implements BinaryOperator {
    public AccumulatorOperator(int kind) {
        this.kind = kind;
    }

    @Override
    public final BiFunction andThen(Function function) {
        return BinaryOperator.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Operands must match the kind's type, or the cast throws ClassCastException; for example,
        // kind 3 given two Doubles fails.
        switch (this.kind) {
            case 0:
                return ComposeHelpers.concat3((String) obj, "\n", (String) obj2);
            case 1:
                return ComposeHelpers.concat3((String) obj, "\n", (String) obj2);
            case 2:
                // Double kinds add plainly, so 1.5 and 2.25 give 3.75.
                return Double.valueOf(((Double) obj).doubleValue() + ((Double) obj2).doubleValue());
            case 3:
                // Integer sums wrap on overflow, so Integer.MAX_VALUE plus 1 gives
                // Integer.MIN_VALUE.
                return Integer.valueOf(((Integer) obj).intValue() + ((Integer) obj2).intValue());
            case 4:
                return Integer.valueOf(((Integer) obj).intValue() + ((Integer) obj2).intValue());
            case 5:
                return Double.valueOf(((Double) obj).doubleValue() + ((Double) obj2).doubleValue());
            case 6:
                return Integer.valueOf(((Integer) obj).intValue() + ((Integer) obj2).intValue());
            case 7:
                return Double.valueOf(((Double) obj).doubleValue() + ((Double) obj2).doubleValue());
            case 8:
                return Double.valueOf(((Double) obj).doubleValue() + ((Double) obj2).doubleValue());
            case 9:
                return Duration.add((Duration) obj, (Duration) obj2);
            case 10:
                return Duration.add((Duration) obj, (Duration) obj2);
            case 11:
                return Duration.add((Duration) obj, (Duration) obj2);
            case 12:
                return Integer.valueOf(((Integer) obj).intValue() + ((Integer) obj2).intValue());
            // The default handles kind 13 and any unknown kind as Integer addition.
            default:
                return Integer.valueOf(((Integer) obj).intValue() + ((Integer) obj2).intValue());
        }
    }

    public final int kind;
}
