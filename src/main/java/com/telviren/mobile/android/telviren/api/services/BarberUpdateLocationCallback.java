/*
 * Applies a successful location update by parsing the new address and hours out of the response
 * and copying them onto the signed-in Barber. Errors skip parsing and go straight to the wrapped
 * callback. Success parses first, then tells the caller with null, then hands BarberService a
 * lambda that writes both fields.
 */
package com.telviren.mobile.android.telviren.api.services;


import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Hours;

/**
 * Result handler for updateLocation. Address and hours are parsed from the body before the caller
 * is told. A body lacking either fails before success is reported.
 */
class BarberUpdateLocationCallback implements ApiCallback<ApiResponse> {
    public final BarberService service;
    public final ApiCallback callback;

    public BarberUpdateLocationCallback(BarberService barberService, ApiCallback apiCallback) {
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
        Address address = new Address(json.get("address").getAsJsonObject());
        Hours hours = new Hours(json.get("hours").getAsJsonObject());
        callback.onSuccess(null);
        // Address and Hours are built outside the lambda, so the lambda only assigns fields and
        // does no parsing of its own; both casts still require the signed-in user to be a Barber.
        service.updateAuthenticatedUser(user -> {
            ((Barber) user).address = address;
            ((Barber) user).hours = hours;
        });
    }
}
