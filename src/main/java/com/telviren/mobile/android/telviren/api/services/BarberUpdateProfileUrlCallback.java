/*
 * On success reads "profileUrl" and "profileUrlPath" from the response object and tells the caller
 * with null. It then hands both strings to an AuthenticatedUserUpdater, which the service applies
 * to the signed-in user.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;

import app.api.mapper.AuthenticatedUserUpdater;

class BarberUpdateProfileUrlCallback implements ApiCallback<ApiResponse> {
    public final BarberService service;
    public final ApiCallback callback;

    public BarberUpdateProfileUrlCallback(BarberService barberService, ApiCallback apiCallback) {
        service = barberService;
        callback = apiCallback;
    }

    @Override
    public final void onError(ApiError apiError) {
        callback.onError(apiError);
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        JsonObject json = apiResponse.body.getAsJsonObject();
        // Both fields are read before the caller is told, so a reply missing either one throws
        // here and the caller's onSuccess is never reached.
        String profileUrl = json.get("profileUrl").getAsString();
        String profileUrlPath = json.get("profileUrlPath").getAsString();
        callback.onSuccess(null);
        AuthenticatedUserUpdater authenticatedUserUpdater = new AuthenticatedUserUpdater(profileUrl, profileUrlPath, 0);
        service.updateAuthenticatedUser(authenticatedUserUpdater);
    }
}
