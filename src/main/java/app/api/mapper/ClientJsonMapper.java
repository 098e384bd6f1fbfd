/*
 * Client-side counterpart of the barber mapper: kind 0 builds an Appointment and every other kind
 * builds a BarberClientRelation from a JSON object. Each is built with the captured client and
 * null in the barber slot.
 */
package app.api.mapper;

import com.google.gson.JsonElement;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Client;


import java.util.function.Function;

public final class ClientJsonMapper implements Function {
    public final int kind;
    public final Client client;

    public ClientJsonMapper(Client client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    // Builds the model selected by kind from a JSON object.
    @Override
    public final Object apply(Object object) {
        int kind = this.kind;
        // The cast runs before the switch, so a wrong input type fails the same way for every
        // kind.
        JsonElement element = (JsonElement) object;
        switch(kind) {
            case 0:
            Client client = this.client;
            // The client goes in the third argument and the barber argument is left null.
            return new Appointment(element.getAsJsonObject(), null, client);
            // For example, kind 1, or any nonzero kind including negatives, reaches this branch.
            default:
            client = this.client;
            return new BarberClientRelation(null, client, element.getAsJsonObject());
        }
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
