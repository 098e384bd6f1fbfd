/*
 * Appends each element it is handed to a Gson JsonArray, and the kind fixed at construction
 * decides how the element becomes JSON. Kind 0 adds a phone number's normalized string, kinds 1 to
 * 7 add a time interval's toJson result, and any other kind adds a service's id. As a Consumer it
 * can be passed to forEach, so a whole collection fills the shared target array in iteration
 * order.
 */
package api.collections;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.api.models.TimeInterval;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;


import java.util.function.Consumer;

public final class JsonArrayConsumer implements Consumer {
    /**
     * Set once at construction, so one instance handles only one element type.
     */
    public final int kind;
    /**
     * Held by reference, so the caller's array receives every addition.
     */
    public final JsonArray target;

    public JsonArrayConsumer(JsonArray target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // The cast in each branch must match the kind's element type, or a ClassCastException is
        // thrown before anything is added.
        switch (kind) {
            case 0: {
                String normalized = ((PhoneNumber) obj).normalize();
                target.add(normalized);
                return;
            }
            case 1: {
                JsonElement element = ((TimeInterval) obj).toJson();
                // Kinds 1 to 7 behave identically: the TimeInterval's JSON is passed to target.add.
                target.add(element);
                return;
            }
            case 2: {
                JsonElement element = ((TimeInterval) obj).toJson();
                target.add(element);
                return;
            }
            case 3: {
                JsonElement element = ((TimeInterval) obj).toJson();
                target.add(element);
                return;
            }
            case 4: {
                JsonElement element = ((TimeInterval) obj).toJson();
                target.add(element);
                return;
            }
            case 5: {
                JsonElement element = ((TimeInterval) obj).toJson();
                target.add(element);
                return;
            }
            case 6: {
                JsonElement element = ((TimeInterval) obj).toJson();
                target.add(element);
                return;
            }
            case 7: {
                JsonElement element = ((TimeInterval) obj).toJson();
                target.add(element);
                return;
            }
            default:
                // Any kind outside 0 to 7, negatives included, ends here and casts to Service.
                target.add(((Service) obj).id);
                return;
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        // Delegates to the interface default, which runs this accept and then the given consumer
        // on the same element.
        return Consumer.super.andThen(consumer);
    }
}
