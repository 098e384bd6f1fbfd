package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;

import java.util.stream.Collectors;

import java.util.List;

/**
 * Used by getBarberClientRelations. Each element is built with the requesting barber and a null client.
 * The body must be a JSON array, and there is no special case for an empty response.
 */
class BarberClientRelationGetRelationsForBarberCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;
    public final Barber barber;

    public BarberClientRelationGetRelationsForBarberCallback(ApiCallback apiCallback, Barber barber) {
        this.callback = apiCallback;
        this.barber = barber;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public final void onSuccess(@NonNull ApiResponse apiResponse) {
        List list = JsonArrayExtensionsKt.toStream(apiResponse.body.getAsJsonArray())
                .map(element -> new BarberClientRelation(this.barber, null, element.getAsJsonObject()))
                .collect(Collectors.toList());

        this.callback.onSuccess(list);
    }
}
