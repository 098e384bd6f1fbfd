/*
 * Picks the availability for one date out of a date-keyed map and passes it on. Errors are
 * forwarded unchanged.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Availability;

import java.time.LocalDate;

import java.util.Map;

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
    public final void onSuccess(Map<LocalDate, Availability> availabilities) {
        Availability availability;
        // A missing date and a date mapped to null are handled the same way. The caller gets an
        // Availability built from an empty JSON object, so onSuccess never receives null.
        if (!availabilities.containsKey(date) || availabilities.get(date) == null) {
            availability = new Availability(new JsonObject());
            callback.onSuccess(availability);
            return;
        }
        // Otherwise the stored instance itself is passed on, not a copy made here.
        availability = availabilities.get(date);
        callback.onSuccess(availability);
    }
}
