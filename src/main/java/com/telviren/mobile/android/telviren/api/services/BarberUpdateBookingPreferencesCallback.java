/*
 * Relays the outcome of a booking-preferences update to the caller. On success it then copies the
 * preferences from the response body into the signed-in user, which must be a Barber for the cast
 * to hold.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.BookingPreferences;
import com.telviren.mobile.android.telviren.api.models.Barber;


class BarberUpdateBookingPreferencesCallback implements ApiCallback<ApiResponse> {
    public final BarberService service;
    public final ApiCallback callback;

    public BarberUpdateBookingPreferencesCallback(BarberService barberService, ApiCallback apiCallback) {
        service = barberService;
        callback = apiCallback;
    }

    @Override
    public final void onError(ApiError apiError) {
        callback.onError(apiError);
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        JsonObject json = apiResponse.body.getAsJsonObject();
        callback.onSuccess(null);
        // The "bookingPreferences" field is read only when the updater runs. That is after the
        // caller has already been told of success with null, so a body without that field fails
        // here rather than before the caller hears anything.
        service.updateAuthenticatedUser(user -> ((Barber) user).bookingPreferences =
                new BookingPreferences(json.get("bookingPreferences").getAsJsonObject()));
    }
}
