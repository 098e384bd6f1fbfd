package util.predicates;

import com.google.common.base.Predicate;

import java.util.Map;

/**
 * A {@linkplain Predicate} which, depending on its kind, returns true for {@link Map.Entry}s
 * with non-null keys or for non-null strings.
 */
public final class NonNullPredicate implements Predicate {

    public final int kind;

    public NonNullPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean apply(Object obj) {
        switch (kind) {
            case 0: {
                // Kind 0 expects a Map.Entry. A null obj throws NullPointerException instead of
                // returning false.
                Map.Entry entry = (Map.Entry) obj;
                return entry.getKey() != null;
            }
            default: {
                // Any other kind expects a String, and a non-String throws ClassCastException.
                return (String) obj != null;
            }
        }
    }
}
