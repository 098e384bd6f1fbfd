/*
 * Both outcomes are ignored. No caller is held, so neither an error nor a success of the
 * push-token registration request reaches anyone.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;

class UserRegisterPushTokenCallback implements ApiCallback<ApiResponse> {
    public UserRegisterPushTokenCallback() {
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onError(ApiError error) {
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onSuccess(ApiResponse response) {
    }
}
