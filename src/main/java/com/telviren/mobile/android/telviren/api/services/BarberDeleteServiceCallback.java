/*
 * Handles the reply to deleting a barber service. The JSON array in the response becomes the
 * barber's new service list, which is given first to the caller and then stored on the signed-in
 * barber.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;


import java.util.stream.Collectors;

import java.util.List;


class BarberDeleteServiceCallback implements ApiCallback<ApiResponse> {
    public final BarberService service;
    public final ApiCallback callback;

    public BarberDeleteServiceCallback(BarberService barberService, ApiCallback apiCallback) {
        service = barberService;
        callback = apiCallback;
    }

    @Override
    public final void onError(ApiError apiError) {
        callback.onError(apiError);
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        // Every element must be a JSON object. An empty array yields an empty list, which clears
        // the barber's services once stored.
        List list = JsonArrayExtensionsKt.toStream(apiResponse.body.getAsJsonArray())
            .map(element -> new Service(element.getAsJsonObject()))
            .collect(Collectors.toList());
        callback.onSuccess(list);
        // This runs after the caller is notified and stores the very list the caller received. It
        // needs the authenticated user to be a Barber.
        service.updateAuthenticatedUser(user -> ((Barber) user).services = list);
    }
}
