package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;

/**
 * Used by resetPassword. Errors are forwarded as they are, and success is reported as null,
 * so the caller learns nothing from the response body.
 */
class AuthenticationResetPasswordCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;

    public AuthenticationResetPasswordCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(@NonNull ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public final void onSuccess(@NonNull ApiResponse apiResponse) {
        this.callback.onSuccess(null);
    }
}
