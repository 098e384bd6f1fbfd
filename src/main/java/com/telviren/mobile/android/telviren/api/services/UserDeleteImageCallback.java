/*
 * Passes errors through unchanged and reports success with null. The reply body is not read, and
 * nothing local, such as a cached image list, is changed here.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;

class UserDeleteImageCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;

    public UserDeleteImageCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onError(ApiError error) {
        this.callback.onError(error);
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onSuccess(ApiResponse response) {
        this.callback.onSuccess(null);
    }
}
