/*
 * Builds the client's list of relations from a successful response. The client passed in is
 * attached to each relation and the barber is left null. Errors are forwarded unchanged.
 */
package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;

import java.util.stream.Collectors;

import java.util.ArrayList;

/**
 * Used by getBarberClientRelations. Each relation carries the requesting client and a null barber.
 */
class BarberClientRelationGetRelationsForClientCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;
    public final Client client;

    public BarberClientRelationGetRelationsForClientCallback(ApiCallback apiCallback, Client client) {
        this.callback = apiCallback;
        this.client = client;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public final void onSuccess(@NonNull ApiResponse apiResponse) {
        // This checks the raw code 204. A No Content reply becomes an empty, modifiable ArrayList,
        // so the caller never receives null.
        if (apiResponse.statusCode.code == 204) {
            callback.onSuccess(new ArrayList<>());
        } else {
            // Otherwise the body must be a JSON array whose elements are all objects, and the list
            // keeps the array's order. For example, a body of two objects yields a two-element
            // list, and both relations reference this.client.
            callback.onSuccess(JsonArrayExtensionsKt.toStream(apiResponse.body.getAsJsonArray())
                    .map(element -> new BarberClientRelation(null, client, element.getAsJsonObject()))
                    .collect(Collectors.toList()));
        }
    }
}
