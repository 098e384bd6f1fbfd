/*
 * Forwards an error unchanged and reports success to the caller with null. The response body is
 * never read, so any successful reply counts, and no local user state is changed.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;

class UserChangePasswordCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;

    public UserChangePasswordCallback(ApiCallback callback) {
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
