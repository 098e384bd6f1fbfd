/*
 * Maps a JSON array reply into a list of Voucher objects, one per element, and passes it to the
 * caller. Errors are forwarded unchanged, and no local state is updated.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Voucher;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;


import java.util.stream.Collectors;

import java.util.List;

class VoucherRequestVouchersCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;

    public VoucherRequestVouchersCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onError(ApiError error) {
        this.callback.onError(error);
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onSuccess(ApiResponse response) {
        // Each element must be a JSON object. A non-array body or a non-object element throws here
        // before the caller is told, and an empty array gives an empty list.
        List<Voucher> vouchers = JsonArrayExtensionsKt.toStream(response.body.getAsJsonArray()).map(element -> new Voucher(element.getAsJsonObject())).collect(Collectors.toList());
        this.callback.onSuccess(vouchers);
    }
}
