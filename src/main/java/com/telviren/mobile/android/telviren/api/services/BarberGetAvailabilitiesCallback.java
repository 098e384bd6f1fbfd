/*
 * Turns a JSON object keyed by date into a map from LocalDate to Availability. Entries whose value
 * is not an object are skipped. Errors are forwarded unchanged. The map has the shape that
 * BarberGetAvailabilityCallback takes.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Availability;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.HashMap;
import java.util.Map;

class BarberGetAvailabilitiesCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;

    public BarberGetAvailabilitiesCallback(ApiCallback apiCallback) {
        callback = apiCallback;
    }

    @Override
    public final void onError(ApiError apiError) {
        callback.onError(apiError);
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        JsonObject json = apiResponse.body.getAsJsonObject();
        // This is a raw HashMap with LocalDate keys and Availability values. It does not keep the
        // JSON order, and an empty object yields an empty map.
        Map availabilities = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            // A null, primitive or array value is skipped, so its date is absent from the map
            // rather than mapped to null. A key is parsed only when its value is an object. Such a
            // key must be a four-digit year, two-digit month and two-digit day joined by hyphens;
            // any other form makes LocalDate.parse throw, and the callback is never called.
            if (value instanceof JsonObject) {
                availabilities.put(
                    LocalDate.parse(key, DateTimeFormatter.ofPattern("yyyy'-'MM'-'dd")),
                    new Availability(value.getAsJsonObject())
                );
            }
        }
        callback.onSuccess(availabilities);
    }
}
