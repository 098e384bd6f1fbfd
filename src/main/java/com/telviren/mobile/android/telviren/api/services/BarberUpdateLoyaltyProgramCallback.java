/*
 * Applies a successful loyalty-program update to the signed-in Barber using the program object
 * supplied at construction, not data from the response. onSuccess reports null to the caller, then
 * hands BarberService a lambda that writes that program onto the user. Errors only reach the
 * wrapped callback and never touch the user.
 */
package com.telviren.mobile.android.telviren.api.services;


import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.LoyaltyProgram;

/**
 * Result handler for updateLoyaltyProgram.
 */
class BarberUpdateLoyaltyProgramCallback implements ApiCallback<ApiResponse> {
    public final BarberService service;
    public final ApiCallback callback;
    /**
     * The lambda stores this same instance on the user, so later changes to it are seen through
     * the user as well.
     */
    public final LoyaltyProgram program;

    public BarberUpdateLoyaltyProgramCallback(BarberService barberService, ApiCallback apiCallback, LoyaltyProgram loyaltyProgram) {
        service = barberService;
        callback = apiCallback;
        program = loyaltyProgram;
    }

    @Override
    public final void onError(ApiError apiError) {
        callback.onError(apiError);
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        // The caller sees success before the body is read. The refresh therefore runs after the
        // caller has already been notified.
        callback.onSuccess(null);
        JsonObject json = apiResponse.body.getAsJsonObject();
        service.updateAuthenticatedUser(user -> ((Barber) user).loyaltyProgram = program);
    }
}
