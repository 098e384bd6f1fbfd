/*
 * Represents an interval by integer start and end values. It is read from or written to a JSON
 * object with those two keys, and can be converted to a minute-based Duration.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;
import com.telviren.mobile.android.telviren.utils.Duration;

public class TimeInterval extends ApiModel {

    public final int start;
    public final int end;

    public TimeInterval(int start, int end) {
        super();
        this.start = start;
        this.end = end;
    }

    public TimeInterval(JsonObject json) {
        super();
        int start;
        try {
            // Missing or non-numeric bounds default to 0, so an empty object gives an interval
            // from 0 to 0.
            start = json.get("start").getAsInt();
        } catch (Exception e) {
            start = 0;
        }
        this.start = start;
        int end;
        try {
            end = json.get("end").getAsInt();
        } catch (Exception e) {
            end = 0;
        }
        this.end = end;
    }

    /**
     * If any element is not a JSON object, the whole result is discarded and an empty array is
     * returned, rather than the intervals read so far.
     */
    public static TimeInterval[] fromJsonArray(JsonArray json) {
        try {
            return JsonArrayExtensionsKt.toStream(json.getAsJsonArray())
                    .map(element -> new TimeInterval(element.getAsJsonObject()))
                    .toArray(TimeInterval[]::new);
        } catch (Exception e) {
            return new TimeInterval[0];
        }
    }

    /**
     * Treats both bounds as minutes: it builds a Duration of end minutes and then subtracts start,
     * so a start of 540 and an end of 600 give 60 minutes.
     */
    public final Duration toDuration() {
        Duration.Unit unit = Duration.Unit.MINUTE;
        Duration duration = new Duration(this.end, unit);
        duration.addAmount(-this.start, unit);
        return duration;
    }

    public final JsonElement toJson() {
        var json = new JsonObject();
        json.addProperty("start", this.start);
        json.addProperty("end", this.end);
        return json;
    }
}
