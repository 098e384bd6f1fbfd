/*
 * Turns a JSON element into an Appointment that is tied to one fixed barber and one fixed client,
 * so the mapping can be passed anywhere a java.util.function.Function is expected.
 */
package app.api.mapper;

import com.google.gson.JsonElement;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Client;


import java.util.function.Function;

public final class AppointmentFromJsonFunction implements Function {
    public final Barber barber;
    public final Client client;

    public AppointmentFromJsonFunction(Barber barber, Client client) {
        this.barber = barber;
        this.client = client;
    }

    /**
     * Only delegates to the interface default, which returns a function that runs this mapper and
     * then the given one.
     */
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object object) {
        // A non-JsonElement input throws ClassCastException, and Gson's getAsJsonObject throws
        // IllegalStateException when the element is an array or a primitive.
        return new Appointment(((JsonElement) object).getAsJsonObject(), this.barber, this.client);
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
