package com.telviren.mobile.android.telviren.api.services;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Availability;

import java.time.LocalDate;

import java.util.Map;

/**
 * Narrows the date-keyed result of getAvailabilities to the single date that was requested.
 */
class BarberGetAvailabilityCallback implements ApiCallback<Map<LocalDate, Availability>> {
    public final LocalDate date;
    public final ApiCallback callback;

    public BarberGetAvailabilityCallback(LocalDate localDate, ApiCallback apiCallback) {
        date = localDate;
        callback = apiCallback;
    }

    @Override
    public final void onError(ApiError apiError) {
        callback.onError(apiError);
    }

    @Override
    public final void onSuccess(Map<LocalDate, Availability> obj) {
        Availability availability;
        Map map = (Map) obj;
        // A missing or null entry becomes an Availability built from an empty JSON object, so the
        // caller never receives null.
        if (!map.containsKey(date) || map.get(date) == null) {
            availability = new Availability(new JsonObject());
            callback.onSuccess(availability);
            return;
        }
        availability = (Availability) map.get(date);
        callback.onSuccess(availability);
    }
}
