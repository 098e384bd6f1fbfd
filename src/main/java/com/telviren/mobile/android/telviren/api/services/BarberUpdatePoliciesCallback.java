/*
 * Relays the outcome of a policies update. On success the caller gets null, and the signed-in
 * user, cast to Barber, takes the cancellation and no-show policies that were passed in when the
 * request was made.
 */
package com.telviren.mobile.android.telviren.api.services;


import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.CancellationPolicy;
import com.telviren.mobile.android.telviren.api.models.NoShowPolicy;

/**
 * Result handler for updatePolicies. It keeps both policies, either possibly null,
 * so they can go with the response body into the user refresh.
 */
class BarberUpdatePoliciesCallback implements ApiCallback<ApiResponse> {
    public final BarberService service;
    public final ApiCallback callback;
    /**
     * Held so the local user can be updated with exactly what was sent; a null passed to the
     * constructor is written onto the user as null.
     */
    public final CancellationPolicy cancellationPolicy;
    public final NoShowPolicy noShowPolicy;

    public BarberUpdatePoliciesCallback(BarberService barberService, ApiCallback apiCallback, CancellationPolicy cancellationPolicy, NoShowPolicy noShowPolicy) {
        service = barberService;
        callback = apiCallback;
        this.cancellationPolicy = cancellationPolicy;
        this.noShowPolicy = noShowPolicy;
    }

    @Override
    public final void onError(ApiError apiError) {
        callback.onError(apiError);
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        JsonObject json = apiResponse.body.getAsJsonObject();
        callback.onSuccess(null);
        // Both values come from this object's fields, not from the response body, so after success
        // the local user matches what the request sent whatever the server replied.
        service.updateAuthenticatedUser(user -> {
            ((Barber) user).cancellationPolicy = cancellationPolicy;
            ((Barber) user).noShowPolicy = noShowPolicy;
        });
    }
}
