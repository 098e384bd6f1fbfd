/*
 * Forwards an error unchanged. On success it tells the caller with null, then copies bio and phone
 * number from the Barber parsed from the response into the signed-in user, cast to Barber.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Barber;


class BarberUpdateInfoCallback implements ApiCallback<ApiResponse> {
    public final BarberService service;
    public final ApiCallback callback;

    public BarberUpdateInfoCallback(BarberService barberService, ApiCallback apiCallback) {
        service = barberService;
        callback = apiCallback;
    }

    @Override
    public final void onError(ApiError apiError) {
        callback.onError(apiError);
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        callback.onSuccess(null);
        // The whole response is parsed into a Barber only to take two fields, so any other values
        // in the reply are not copied onto the user.
        Barber barber = new Barber(apiResponse.body.getAsJsonObject());
        service.updateAuthenticatedUser(user -> {
            ((Barber) user).bio = barber.bio;
            user.phoneNumber = barber.phoneNumber;
        });
    }
}
