/*
 * Receives the barber-client relations that ClientRewardsFragment.loadBarberClientRelations
 * requests. It posts either a reset task or an updater carrying the list to the fragment's UI
 * thread, and error details are dropped.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;

import java.util.List;

class ClientRewardsRelationsCallback implements ApiCallback<List<BarberClientRelation>> {

    public final ClientRewardsFragment fragment;

    public ClientRewardsRelationsCallback(ClientRewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ApiError error) {
        // Both outcomes pass 2, where the enrollment and voucher callbacks pass 0 and 1.
        fragment.postToUiThread(new ClientRewardsResetTask(this, 2));
    }

    @Override
    public final void onSuccess(List<BarberClientRelation> relations) {
        fragment.postToUiThread(new ClientRewardsUpdater(this, relations, 2));
    }
}
