/*
 * Reports the outcome of inviting a client. Errors are forwarded unchanged, and success is passed
 * on as null, so whatever the server returns is dropped.
 */
package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;

class BarberClientRelationInviteClientCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;

    public BarberClientRelationInviteClientCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public final void onSuccess(@NonNull ApiResponse apiResponse) {
        // Callers learn only that the invite succeeded, nothing about the invited client.
        this.callback.onSuccess(null);
    }
}
