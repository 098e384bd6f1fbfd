/*
 * Builds an optional filter object for the current client's vouchers and sends it as a GET through
 * the version-two API. Callers can go through fetchVouchers with separate filter values, or call
 * requestVouchers directly with a ready-made body.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.models.Voucher;

import java.util.Iterator;
import java.util.List;

public class VoucherService extends ApiService {

    public final void fetchVouchers(Voucher.Status status, List<String> voucherIds, String barberId, final ApiCallback<List<Voucher>> callback) {
        JsonObject body = new JsonObject();
        // Filters are added only when present; an empty id list is left out just like null, so
        // with every argument null the body is {}.
        if (voucherIds != null && !voucherIds.isEmpty()) {
            JsonArray jsonArray = new JsonArray();
            Iterator<String> it = voucherIds.iterator();
            while (it.hasNext()) {
                jsonArray.add(it.next());
            }
            body.add("voucher_ids", jsonArray);
        }
        if (status != null) {
            // The enum's value field is sent, not its name; with status null, ids a and b, and
            // barber 7, the body is {"voucher_ids":["a","b"],"barber_id":"7"}.
            body.addProperty("status", status.value);
        }
        if (barberId != null) {
            body.addProperty("barber_id", barberId);
        }

        requestVouchers(body, callback);
    }

    public final void requestVouchers(JsonObject body, final ApiCallback<List<Voucher>> callback) {
        // Unlike the UserService calls, the body goes in the third argument and the fourth is
        // null.
        client.requestV2(ApiMethod.GET, "client/me/vouchers", body, null, new VoucherRequestVouchersCallback(callback));
    }

    public VoucherService(ApiClient client) {
        super(client);
    }

}
