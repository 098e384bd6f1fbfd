/*
 * Reports the outcome of sending a blast message. Errors pass through unchanged, and success
 * reaches the caller as null.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;

class BarberSendBlastMessageCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;

    public BarberSendBlastMessageCallback(ApiCallback apiCallback) {
        callback = apiCallback;
    }

    @Override
    public final void onError(ApiError apiError) {
        callback.onError(apiError);
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        // The response body is ignored, so nothing about the sent message comes back.
        callback.onSuccess(null);
    }
}
