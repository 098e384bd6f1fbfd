package filters;

import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Service;

import java.util.function.Predicate;

/**
 * The rewards tab's filters, selected by kind: 19 keeps relations with a loyalty program, 20 keeps
 * services with a promotion.
 */
public final class ModelPredicate implements Predicate {
    public final int kind;

    public ModelPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 19:
                return ((BarberClientRelation) obj).loyaltyProgram != null;
            default:
                return ((Service) obj).promotion != null;
        }
    }
}
