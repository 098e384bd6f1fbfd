/*
 * Parses the result of importing contacts into relations for the given barber. The response body
 * must be a JSON array, and each element, which must be an object, becomes a relation with that
 * barber and a null client. Errors are forwarded unchanged.
 */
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

class BarberClientRelationImportContactsCallback implements ApiCallback<ApiResponse> {
    public final Barber barber;
    public final ApiCallback callback;

    public BarberClientRelationImportContactsCallback(ApiCallback apiCallback, Barber barber) {
        this.barber = barber;
        this.callback = apiCallback;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public final void onSuccess(@NonNull ApiResponse apiResponse) {
        // There is no 204 special case here. An empty array gives an empty list, but a body that
        // is not an array makes getAsJsonArray throw before the caller is reached.
        List list = JsonArrayExtensionsKt.toStream(apiResponse.body.getAsJsonArray())
                .map(element -> new BarberClientRelation(this.barber, null, element.getAsJsonObject()))
                .collect(Collectors.toList());

        // The list is raw-typed. Its elements are BarberClientRelation objects in the array's
        // order.
        this.callback.onSuccess(list);
    }
}
