/*
 * Passes errors to the caller unchanged and, on success, hands it a relation rebuilt from the
 * update response, without posting any event.
 */
package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;

/**
 * Used by updateBarberClientRelation. A new instance is built: barber and client come from the relation that
 * was sent, everything else from the response body.
 */
class BarberClientRelationUpdateRelationCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;
    /**
     * Must not be null, since onSuccess reads its barber and client.
     */
    public final BarberClientRelation relation;

    public BarberClientRelationUpdateRelationCallback(ApiCallback apiCallback, BarberClientRelation barberClientRelation) {
        this.callback = apiCallback;
        this.relation = barberClientRelation;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public final void onSuccess(@NonNull ApiResponse apiResponse) {
        // The body must be a JSON object, or Gson's getAsJsonObject throws.
        BarberClientRelation barberClientRelation = new BarberClientRelation(this.relation.barber, this.relation.client, apiResponse.body.getAsJsonObject());

        this.callback.onSuccess(barberClientRelation);
    }
}
