/*
 * Builds barber-side models from JSON, attaching the captured barber and leaving the client slot
 * null. Kind selects Appointment (0), BarberClientRelation (1 and 2, handled the same way) or
 * Transaction (any other value). Because it is a Function, one instance can be applied to each
 * element of a JSON result.
 */
package app.api.mapper;

import com.google.gson.JsonElement;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Transaction;


import java.util.function.Function;

public final class BarberJsonMapper implements Function {
    public final int kind;
    public final Barber barber;

    public BarberJsonMapper(Barber barber, int kind) {
        this.kind = kind;
        this.barber = barber;
    }

    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    // Builds the model selected by kind from a JSON object.
    @Override
    public final Object apply(Object object) {
        int kind = this.kind;
        // The cast happens before the switch, so a non-JsonElement input fails with
        // ClassCastException whatever the kind.
        JsonElement element = (JsonElement) object;
        switch(kind) {
            case 0:
            Barber barber = this.barber;
            return new Appointment(element.getAsJsonObject(), barber, null);
            case 1:
            barber = this.barber;
            // Kinds 1 and 2 build identical relations, with the barber as the first argument and
            // no client.
            return new BarberClientRelation(barber, null, element.getAsJsonObject());
            case 2:
            barber = this.barber;
            return new BarberClientRelation(barber, null, element.getAsJsonObject());
            // For example, kind 3 or a negative kind reaches this branch and yields a Transaction.
            default:
            barber = this.barber;
            return new Transaction(element.getAsJsonObject(), barber, null);
        }
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
