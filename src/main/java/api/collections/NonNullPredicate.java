package api.collections;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Every kind tests obj != null, so kind never changes the result. and, or and negate use the
 * Predicate$_CC default compositions.
 */
public final class NonNullPredicate implements Predicate {
    public final int kind;

    public NonNullPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        int i = kind;
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        switch (kind) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            case 1:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        int i = kind;
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                // Any non-null value passes, including empty strings and empty collections.
                return obj != null;
            case 1:
                return obj != null;
            default:
                return obj != null;
        }
    }
}
