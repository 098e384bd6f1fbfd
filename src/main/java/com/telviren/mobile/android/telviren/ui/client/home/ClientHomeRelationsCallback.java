/*
 * Receives the client's barber relations from BarberClientRelationService and moves handling to
 * the fragment's UI thread. An error posts a ClientHomeCallbackRunnable, and a success posts a
 * ClientHomeResultRunnable carrying the list, both with tag 0.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;

import java.util.List;

class ClientHomeRelationsCallback implements ApiCallback<List<BarberClientRelation>> {
    public final ClientHomeFragment fragment;

    public ClientHomeRelationsCallback(ClientHomeFragment clientHomeFragment) {
        this.fragment = clientHomeFragment;
    }

    @Override
    public final void onError(ApiError error) {
        this.fragment.postToUiThread(new ClientHomeCallbackRunnable(this, 0));
    }

    @Override
    public final void onSuccess(List<BarberClientRelation> result) {
        this.fragment.postToUiThread(new ClientHomeResultRunnable(this, result, 0));
    }
}
