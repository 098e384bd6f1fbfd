/*
 * Turns a finished loyalty-program delete into a caller notification plus a local edit of the
 * signed-in Barber. Errors reach only the wrapped callback, while success reaches it and then
 * BarberService, which is given a lambda that clears loyaltyProgram.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Barber;


/**
 * Result handler for deleteLoyaltyProgram. The body is not read; the caller gets null, then the
 * signed-in user is refreshed.
 */
class BarberDeleteLoyaltyProgramCallback implements ApiCallback<ApiResponse> {
    public final BarberService service;
    public final ApiCallback callback;

    public BarberDeleteLoyaltyProgramCallback(BarberService barberService, ApiCallback apiCallback) {
        service = barberService;
        callback = apiCallback;
    }

    @Override
    public final void onError(ApiError apiError) {
        callback.onError(apiError);
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        callback.onSuccess(null);
        // The cast assumes the signed-in user is a Barber, so any other User type makes it throw
        // ClassCastException when the lambda runs.
        service.updateAuthenticatedUser(user -> ((Barber) user).loyaltyProgram = null);
    }
}
