package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.eventbus.Event;

/**
 * Used by deleteBarberClientRelation. The DELETE response body must be a JSON object, and it is parsed into a
 * relation using the barber and client of the relation passed in.
 */
class BarberClientRelationDeleteRelationCallback implements ApiCallback<ApiResponse> {
    public final BarberClientRelationService service;
    public final BarberClientRelation relation;
    public final ApiCallback callback;

    public BarberClientRelationDeleteRelationCallback(BarberClientRelationService barberClientRelationService, BarberClientRelation barberClientRelation, ApiCallback apiCallback) {
        this.service = barberClientRelationService;
        this.relation = barberClientRelation;
        this.callback = apiCallback;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public final void onSuccess(@NonNull ApiResponse apiResponse) {
        BarberClientRelation barberClientRelation = new BarberClientRelation(this.relation.barber, this.relation.client, apiResponse.body.getAsJsonObject());

        // The caller is notified first. The removed event then carries the newly built relation,
        // not the instance passed to deleteBarberClientRelation.
        this.callback.onSuccess(barberClientRelation);
        this.service.eventBus.post(new Event.BarberClientRelationRemovedEvent(barberClientRelation));
    }
}
