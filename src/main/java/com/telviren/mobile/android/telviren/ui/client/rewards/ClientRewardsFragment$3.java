package com.telviren.mobile.android.telviren.ui.client.rewards;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;

import java.util.List;

/**
 * Callback for the barber-client relation fetch. Both outcomes run on the UI thread. Tag 2 pairs
 * the reset and update tasks for this load.
 */
class ClientRewardsFragment$3 implements ApiCallback<List<BarberClientRelation>> {

    public final ClientRewardsFragment fragment;

    public ClientRewardsFragment$3(ClientRewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ApiError error) {
        ClientRewardsResetTask resetTask = new ClientRewardsResetTask(this, 2);
        fragment.postToUiThread(resetTask);
    }

    @Override
    public final void onSuccess(List<BarberClientRelation> relations) {
        ClientRewardsUpdater updater = new ClientRewardsUpdater(this, relations, 2);
        fragment.postToUiThread(updater);
    }
}
