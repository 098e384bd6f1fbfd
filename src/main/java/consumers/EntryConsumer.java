package consumers;

import com.google.gson.JsonElement;
import com.telviren.mobile.android.telviren.api.models.Availability;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Puts one JSON entry into the availability's counts: the key is the slot number, the value its
 * count.
 */
public final class EntryConsumer implements Consumer {
    public final Availability availability;
    public final int kind;

    public EntryConsumer(Availability availability, int kind) {
        this.availability = availability;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        availability.counts.put(Integer.parseInt((String) entry.getKey()), ((JsonElement) entry.getValue()).getAsInt());
    }
}
