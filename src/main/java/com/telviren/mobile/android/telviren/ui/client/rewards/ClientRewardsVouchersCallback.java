/*
 * Receives the redeemable vouchers that ClientRewardsFragment.loadVouchers requests. It posts
 * either a reset task or an updater carrying the list to the fragment's UI thread, and the error
 * is not passed on.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Voucher;

import java.util.List;

class ClientRewardsVouchersCallback implements ApiCallback<List<Voucher>> {

    public final ClientRewardsFragment fragment;

    public ClientRewardsVouchersCallback(ClientRewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ApiError error) {
        // Both tasks get 1, where the enrollment and relations callbacks use 0 and 2.
        fragment.postToUiThread(new ClientRewardsResetTask(this, 1));
    }

    @Override
    public final void onSuccess(List<Voucher> vouchers) {
        fragment.postToUiThread(new ClientRewardsUpdater(this, vouchers, 1));
    }
}
