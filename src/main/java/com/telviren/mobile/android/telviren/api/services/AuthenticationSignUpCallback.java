/*
 * Relays the result of the sign-up request: errors go through unchanged, and success reaches the
 * caller as null.
 */
package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;

class AuthenticationSignUpCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;

    public AuthenticationSignUpCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public final void onSuccess(@NonNull ApiResponse apiResponse) {
        // Any body the server returns is dropped, so the caller only learns that sign-up
        // succeeded.
        this.callback.onSuccess(null);
    }
}
