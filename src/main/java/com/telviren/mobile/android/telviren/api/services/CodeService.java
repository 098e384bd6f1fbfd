/*
 * Redeems a code by posting it to the server and turns the reply into a Redemption whose subclass
 * follows the reply's "type" field. It hands that redemption to the caller's callback first and
 * then, when the result carries vouchers, posts them on the injected event bus. The eventBus field
 * must be injected before a voucher reply arrives, because only the success handler reads it.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Redemption;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

import java.util.stream.Stream;

import javax.inject.Inject;

/**
 * A service which redeems codes and posts an event when a voucher is rewarded.
 */
public class CodeService extends ApiService {

  @Inject public EventBus eventBus;

  public CodeService(final ApiClient apiClient) {
    super(apiClient);
  }

  /**
   * Sends {"code": code} as the v2 request body; client errors reach the caller unchanged.
   */
  public final void redeem(final String code, final ApiCallback apiCallback) {
    final JsonObject json = new JsonObject();
    json.addProperty("code", code);
    client.requestV2(ApiMethod.POST, "codes/redeem", null, json,
        new ApiCallback<ApiResponse>() {
          @Override
          public final void onError(final ApiError apiError) {
            apiCallback.onError(apiError);
          }

          @Override
          public final void onSuccess(final ApiResponse apiResponse) {
            final JsonObject jsonObject = apiResponse.body.getAsJsonObject();
            Redemption redemption;
            try {
              // Each constant's toString is lowercased and compared with the lowercased reply
              // type, and the first match wins. If a constant's toString is "VOUCHER", replies of
              // "voucher" or "Voucher" both select it; an unmatched name yields UNKNOWN and the
              // base Redemption.
              Redemption.Type type = Redemption.Type.UNKNOWN;
              final String jsonType = jsonObject.get("type").getAsString().toLowerCase();
              switch (Stream.of(Redemption.Type.values())
                  .filter(value -> value.toString().toLowerCase().equals(jsonType))
                  .findFirst().orElse(type)) {
                case CODE:
                  redemption = new Redemption.CodeRedemption(jsonObject);
                  break;
                case VOUCHER:
                  redemption = new Redemption.VoucherRedemption(jsonObject);
                  break;
                default:
                  redemption = new Redemption(jsonObject);
                  break;
              }
            } catch (Exception exception) {
              // A missing "type" key makes get return null and getAsString throw, as does a
              // non-string value, so either case lands here with a plain Redemption instead of
              // failing the request.
              redemption = new Redemption(jsonObject);
            }
            apiCallback.onSuccess(redemption);
            if (redemption.result instanceof Redemption.Result.VoucherRedemptionResult) {
              eventBus.post(new Event.VoucherRewardedEvent(((Redemption.Result.VoucherRedemptionResult) redemption.result).vouchers));
            }
          }
        });
  }
}
