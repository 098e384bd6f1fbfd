/*
 * Creates a new, empty array of the requested length, with the element type picked by the variant
 * fixed at construction.
 */
package app.mapping2;

import com.telviren.mobile.android.telviren.api.models.TimeInterval;

import java.util.function.IntFunction;

public final class ArrayFactory implements IntFunction {
    public final int variant;

    public ArrayFactory(int variant) {
        this.variant = variant;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        // Variants 0 to 3 and 5 give String[], 4 gives Integer[], and any other value, negative
        // included, gives TimeInterval[]; a negative length throws NegativeArraySizeException.
        switch (this.variant) {
            case 0:
                return new String[i];
            case 1:
                return new String[i];
            case 2:
                return new String[i];
            case 3:
                return new String[i];
            case 4:
                return new Integer[i];
            case 5:
                return new String[i];
            default:
                return new TimeInterval[i];
        }
    }
}
