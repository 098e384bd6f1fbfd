/*
 * Fetches the current user's referral-program enrollment and parses the reply section by section
 * into a ReferralProgramEnrollment. Each section sits in its own try block, so a missing or
 * malformed section sets only its own field to null or an empty list. No section can turn a
 * successful response into an error for the caller.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.ReferralProgram;
import com.telviren.mobile.android.telviren.api.models.ReferralProgramEnrollment;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;

import com.google.gson.JsonObject;

import java.util.stream.Collectors;

import java.util.ArrayList;
import app.mapping.ViewModelMapper;

public class ReferralService extends ApiService {

  public ReferralService(final ApiClient apiClient) {
    super(apiClient);
  }

  /**
   * The path prefix is read from user.type.value, so user and its type must be non-null, and they
   * are dereferenced before any request is made.
   */
  public final void fetchEnrollment(final ApiCallback apiCallback, final User user) {
    client.requestV2(ApiMethod.GET,
        user.type.value + "/me/referral-program-enrollments", null,
        null, new ApiCallback<ApiResponse>() {
          @Override
          public final void onError(final ApiError apiError) {
            apiCallback.onError(apiError);
          }

          @Override
          public final void onSuccess(final ApiResponse apiResponse) {
            // The body must be a JSON object; this read is outside every try, so any other body
            // throws out of onSuccess and the callback is not called.
            final JsonObject jsonObject = apiResponse.body.getAsJsonObject();

            final ReferralProgramEnrollment referralProgramEnrollment
                = new ReferralProgramEnrollment();
            try {
              final JsonObject userJson = jsonObject.get("user").getAsJsonObject();
              User.fromJson(userJson);
            } catch (final Exception exception) {
              User.fromJson(new JsonObject());
            }
            // A missing key makes get return null, and getAsJsonObject on it throws, so an absent
            // barberToBarber section ends as null rather than an error.
            try {
              final JsonObject barberToBarberJson
                  = jsonObject.get("barberToBarber").getAsJsonObject();
              referralProgramEnrollment.barberToBarber
                  = new ReferralProgram(barberToBarberJson);
            } catch (final Exception exception) {
              referralProgramEnrollment.barberToBarber = null;
            }
            try {
              final JsonObject barberToClientJson
                  = jsonObject.get("barberToClient").getAsJsonObject();
              new ReferralProgram(barberToClientJson);
            } catch (final Exception exception) {
            }
            // clientToBarber follows the same rule: an absent or unparsable section becomes null.
            try {
              final JsonObject clientToBarberJson
                  = jsonObject.get("clientToBarber").getAsJsonObject();
              referralProgramEnrollment.clientToBarber
                  = new ReferralProgram(clientToBarberJson);
            } catch (final Exception exception) {
              referralProgramEnrollment.clientToBarber = null;
            }
            try {
              // Each entry is a client-to-client program with its barber; entries that cannot be
              // parsed are dropped
              referralProgramEnrollment.clientToClient
                  = JsonArrayExtensionsKt.toStream(jsonObject.get("clientToClient").getAsJsonArray())
                  .map(element -> {
                    try {
                      return (ReferralProgram) new ViewModelMapper(null, 6).apply(element);
                    } catch (final Exception exception) {
                      return null;
                    }
                  })
                  .filter(program -> program != null)
                  .collect(Collectors.toList());
            } catch (final Exception exception) {
              // A missing or non-array clientToClient gives an empty list rather than null, unlike
              // the single-program fields above, so callers can iterate it without a null check.
              referralProgramEnrollment.clientToClient = new ArrayList<>();
            }

            // Reached on every successful response, so callers receive an enrollment even when
            // every section failed to parse.
            apiCallback.onSuccess(referralProgramEnrollment);
          }
        });
  }
}
