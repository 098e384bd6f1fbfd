/*
 * Parses a successful response into a Barber and passes it on. Errors are forwarded unchanged.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Barber;

class BarberGetBarberCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;

    public BarberGetBarberCallback(ApiCallback apiCallback) {
        callback = apiCallback;
    }

    @Override
    public final void onError(ApiError apiError) {
        callback.onError(apiError);
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        // The body must be a JSON object. The parsed barber goes only to the caller and is not
        // written to the signed-in user.
        Barber barber = new Barber(apiResponse.body.getAsJsonObject());
        callback.onSuccess(barber);
    }
}
