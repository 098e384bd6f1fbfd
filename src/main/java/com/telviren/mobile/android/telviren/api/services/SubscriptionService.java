/*
 * Wraps three read-only subscription requests behind precondition checks. Each method reports an
 * invalidRequest error through the callback and returns without sending a request when its
 * argument is null; otherwise it forwards client errors unchanged. Successful replies become a
 * list of Invoice objects, a PaymentMethod or null, or a Subscription whose enum fields fall back
 * to UNKNOWN when the server sends a value the app does not recognise.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.ApiStatusCode;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Invoice;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.api.models.Subscription;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.List;

/**
 * A service which retrieves a user's subscription, its invoices and the barber's subscription
 * payment method.
 */
public class SubscriptionService extends ApiService {

  public SubscriptionService(final ApiClient apiClient) {
    super(apiClient);
  }

  public final void getInvoices(final ApiCallback apiCallback, final User user) {
    if (user == null) {
      apiCallback.onError(ApiError.invalidRequest("User is null."));
      return;
    }
    client.requestV1(ApiMethod.GET, "users/" + user.id + "/subscription/invoices", null,
        null, new ApiCallback<ApiResponse>() {
          @Override
          public final void onError(final ApiError apiError) {
            apiCallback.onError(apiError);
          }

          @Override
          public final void onSuccess(final ApiResponse apiResponse) {
            // Each array element becomes one Invoice in server order, and an empty array gives an
            // empty list. There is no per-element fallback, so an element that is not an object
            // throws before the callback is reached.
            final List<Invoice> invoices = JsonArrayExtensionsKt.toStream(apiResponse.body.getAsJsonArray())
                    .map(element -> new Invoice(element.getAsJsonObject()))
                    .collect(Collectors.toList());
            apiCallback.onSuccess(invoices);
          }
        });
  }

  public final void getPaymentMethod(final ApiCallback apiCallback, final Barber barber) {
    if (barber == null) {
      apiCallback.onError(ApiError.invalidRequest("Barber is null."));
      return;
    }
    // The id is only checked here and is not sent; the v2 path addresses the current barber
    // through "me".
    if (barber.id == null) {
      apiCallback.onError(ApiError.invalidRequest("Invalid transaction."));
      return;
    }
    client.requestV2(ApiMethod.GET, "barber/me/subscription/payment-method", null, null,
        new ApiCallback<ApiResponse>() {
          @Override
          public final void onError(final ApiError apiError) {
            apiCallback.onError(apiError);
          }

          @Override
          public final void onSuccess(final ApiResponse apiResponse) {
            // A 204 reply has no body to parse, so it is reported as success with a null payment
            // method; callers must accept null.
            if (apiResponse.statusCode == ApiStatusCode.NO_CONTENT) {
              apiCallback.onSuccess(null);
            } else {
              apiCallback.onSuccess(new PaymentMethod(apiResponse.body.getAsJsonObject()));
            }
          }
        });
  }

  public final void getSubscription(final ApiCallback apiCallback, final User user) {
    if (user == null) {
      apiCallback.onError(ApiError.invalidRequest("User is null."));
      return;
    }
    final String userId = user.id;
    if (userId == null) {
      apiCallback.onError(ApiError.invalidRequest("Invalid transaction."));
      return;
    }
    client.requestV1(ApiMethod.GET, "users/" + userId + "/subscription", null, null,
        new ApiCallback<ApiResponse>() {
          @Override
          public final void onError(final ApiError apiError) {
            apiCallback.onError(apiError);
          }

          @Override
          public final void onSuccess(final ApiResponse apiResponse) {
            final JsonObject jsonObject = apiResponse.body.getAsJsonObject();
            final Subscription subscription = new Subscription();
            // level, plan and status each compare the lowercased reply string with each constant's
            // lowercased toString, so the same letters in any case select that constant. An
            // unknown string, a missing key or a non-string value gives UNKNOWN.
            try {
              final String level = jsonObject.get("level").getAsString().toLowerCase();
              subscription.level = Stream.of(Subscription.Level.values())
                  .filter(value -> value.toString().toLowerCase().equals(level))
                  .findFirst()
                  .orElse(Subscription.Level.UNKNOWN);
            } catch (final Exception ignored) {
              subscription.level = Subscription.Level.UNKNOWN;
            }
            try {
              final String plan = jsonObject.get("plan").getAsString().toLowerCase();
              subscription.plan = Stream.of(Subscription.Plan.values())
                  .filter(value -> value.toString().toLowerCase().equals(plan))
                  .findFirst()
                  .orElse(Subscription.Plan.UNKNOWN);
            } catch (final Exception ignored) {
              subscription.plan = Subscription.Plan.UNKNOWN;
            }
            try {
              final String status = jsonObject.get("status").getAsString().toLowerCase();
              subscription.status = Stream.of(Subscription.Status.values())
                  .filter(value -> value.toString().toLowerCase().equals(status))
                  .findFirst()
                  .orElse(Subscription.Status.UNKNOWN);
            } catch (final Exception ignored) {
              subscription.status = Subscription.Status.UNKNOWN;
            }
            try {
              ZonedDateTime.parse(jsonObject.get("startedAt").getAsString())
                  .withZoneSameInstant(ZoneId.systemDefault());
            } catch (final Exception ignored) {
            }
            // trialEnd keeps its instant but moves into the device's default zone: 12:00 at offset
            // +00:00 becomes 14:00 at +02:00 on a device set to UTC+2. A missing or unparsable
            // value leaves it null.
            try {
              subscription.trialEnd = ZonedDateTime.parse(jsonObject.get("trialEnd").getAsString())
                  .withZoneSameInstant(ZoneId.systemDefault());
            } catch (final Exception ignored) {
              subscription.trialEnd = null;
            }
            // Each field fails on its own, so the subscription is still delivered when every field
            // is UNKNOWN or null.
            apiCallback.onSuccess(subscription);
          }
        });
  }
}
