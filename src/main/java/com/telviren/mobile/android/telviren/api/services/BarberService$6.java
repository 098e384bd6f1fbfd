package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;

import app.mapping2.ModelConverter;

import java.util.stream.Collectors;

import java.util.List;

import media.defaults.BarberListUpdater;

/**
 * Result handler for deleteService. Even for a delete, the body must be a JSON array. The mapped
 * list goes to the caller and into the user refresh.
 */
class BarberService$6 implements ApiCallback<ApiResponse> {
    public final BarberService service;
    public final ApiCallback callback;

    public BarberService$6(BarberService barberService, ApiCallback apiCallback) {
        service = barberService;
        callback = apiCallback;
    }

    @Override
    public final void onError(ApiError apiError) {
        callback.onError(apiError);
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) JsonArrayExtensionsKt.toStream(((ApiResponse) obj).body.getAsJsonArray())
            .map(new ModelConverter(22))
            .collect(Collectors.toList());
        // The caller receives the list before the refresh starts.
        callback.onSuccess(list);
        BarberListUpdater barberListUpdater = new BarberListUpdater(list, 5);
        service.updateAuthenticatedUser(barberListUpdater);
    }
}
