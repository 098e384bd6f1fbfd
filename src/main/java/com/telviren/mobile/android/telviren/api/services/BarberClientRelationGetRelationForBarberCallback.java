package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;

/**
 * Used by getBarberClientRelation. The result has neither barber nor client attached, only what the JSON
 * holds. The body must be a JSON object.
 */
class BarberClientRelationGetRelationForBarberCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;

    public BarberClientRelationGetRelationForBarberCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public final void onSuccess(@NonNull ApiResponse apiResponse) {
        BarberClientRelation barberClientRelation = new BarberClientRelation(null, null, apiResponse.body.getAsJsonObject());

        this.callback.onSuccess(barberClientRelation);
    }
}
