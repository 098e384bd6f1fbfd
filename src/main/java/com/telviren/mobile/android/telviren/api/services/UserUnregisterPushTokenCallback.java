/*
 * Both outcomes are dropped. No caller is held, so the result of the push-token removal request is
 * never reported anywhere.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;

class UserUnregisterPushTokenCallback implements ApiCallback<ApiResponse> {
    public UserUnregisterPushTokenCallback() {
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onError(ApiError error) {
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onSuccess(ApiResponse response) {
    }
}
