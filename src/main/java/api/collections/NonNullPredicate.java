/*
 * Passes only non-null objects, so it can drop nulls when passed as a filter to streams or
 * collection methods.
 */
package api.collections;


import java.util.function.Predicate;

/**
 * Every kind tests obj != null, so kind never changes the result. and, or and negate use the
 * Predicate's default compositions.
 */
public final class NonNullPredicate implements Predicate {
    public final int kind;

    public NonNullPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public final Predicate negate() {
        // Every branch returns the same default negation, which passes only null.
        switch (kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                // Example: test(null) is false and test(0) is true for any kind.
                return obj != null;
            case 1:
                return obj != null;
            default:
                return obj != null;
        }
    }
}
