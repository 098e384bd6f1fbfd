/*
 * Finishes adding a barber-client relation. The response body, a JSON object, is parsed into a
 * relation that carries the barber passed in and no client. That relation is handed to the caller
 * and then announced on the service's event bus.
 */
package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.eventbus.Event;

class BarberClientRelationAddRelationCallback implements ApiCallback<ApiResponse> {
    public final BarberClientRelationService service;
    public final Barber barber;
    public final ApiCallback callback;

    public BarberClientRelationAddRelationCallback(BarberClientRelationService barberClientRelationService, Barber barber, ApiCallback apiCallback) {
        this.service = barberClientRelationService;
        this.barber = barber;
        this.callback = apiCallback;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public final void onSuccess(@NonNull ApiResponse apiResponse) {
        // The client is left null even though the relation is new. Event subscribers receive this
        // same instance.
        BarberClientRelation barberClientRelation = new BarberClientRelation(this.barber, null, apiResponse.body.getAsJsonObject());

        // The caller's onSuccess runs before the event is posted. If onSuccess throws, no
        // BarberClientRelationAddedEvent is posted.
        this.callback.onSuccess(barberClientRelation);
        this.service.eventBus.post(new Event.BarberClientRelationAddedEvent(barberClientRelation));
    }
}
