package mapping;

import android.util.Pair;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;

import java.util.List;
import java.util.function.Function;

/**
 * The rewards tab's model mappings, selected by kind: 11 gives a relation's barber with its loyalty
 * program, 12 a relation's barber, 13 a barber's services and 14 streams a list (for flatMap).
 */
public final class ModelFunction implements Function {
    public final int kind;

    public ModelFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 11: {
                BarberClientRelation relation = (BarberClientRelation) obj;
                return new Pair<>(relation.barber, relation.loyaltyProgram);
            }
            case 12:
                return ((BarberClientRelation) obj).barber;
            case 13:
                return ((Barber) obj).services;
            default:
                return ((List) obj).stream();
        }
    }
}
