/*
 * Resolves the lookup of a single relation. A 204 No Content reply is passed on as null, and any
 * other success is parsed as a JSON object. Errors are forwarded unchanged.
 */
package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.ApiStatusCode;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;

/**
 * Used by getBarberClientRelation. The relation is built with a null barber and a null client.
 */
class BarberClientRelationGetRelationForClientCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;

    public BarberClientRelationGetRelationForClientCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public final void onSuccess(@NonNull ApiResponse apiResponse) {
        // The status is checked before the body is touched, because a 204 reply carries no content
        // to parse. Callers must therefore accept null as a successful result.
        if (apiResponse.statusCode == ApiStatusCode.NO_CONTENT) {
            this.callback.onSuccess(null);
        } else {
            // Any other successful status must carry a JSON object body, or getAsJsonObject
            // throws.
            BarberClientRelation barberClientRelation = new BarberClientRelation(null, null, apiResponse.body.getAsJsonObject());

            this.callback.onSuccess(barberClientRelation);
        }
    }
}
