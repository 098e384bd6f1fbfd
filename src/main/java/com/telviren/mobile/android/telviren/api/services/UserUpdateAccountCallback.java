/*
 * On success tells the caller with null, then applies the name and email that were sent to the
 * signed-in user through an AuthenticatedUserUpdater. The response body is not read, and errors
 * pass through unchanged.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;

import app.api.mapper.AuthenticatedUserUpdater;

class UserUpdateAccountCallback implements ApiCallback<ApiResponse> {
    public final UserService service;
    public final ApiCallback callback;
    public final String email;
    public final String name;

    /**
     * Arguments arrive in name-then-email order, and the updater receives them in that same order.
     */
    public UserUpdateAccountCallback(UserService service, ApiCallback callback, String name, String email) {
        this.service = service;
        this.callback = callback;
        this.name = name;
        this.email = email;
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onError(ApiError error) {
        this.callback.onError(error);
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onSuccess(ApiResponse response) {
        this.callback.onSuccess(null);
        // The third argument is 1 here, while BarberUpdateProfileUrlCallback builds the same
        // updater with 0 and two URL strings.
        AuthenticatedUserUpdater changeUserRequired = new AuthenticatedUserUpdater(this.name, this.email, 1);
        this.service.updateAuthenticatedUser(changeUserRequired);
    }
}
