/*
 * Receives the client's activity count and hands both outcomes to the fragment's UI thread. An
 * error posts a ClientHomeCallbackRunnable, and a success posts a ClientHomeResultRunnable
 * carrying the count, each with its own integer tag.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;

class ClientHomeActivityCountCallback implements ApiCallback<Integer> {
    public final ClientHomeFragment fragment;

    public ClientHomeActivityCountCallback(ClientHomeFragment clientHomeFragment) {
        this.fragment = clientHomeFragment;
    }

    @Override
    public final void onError(ApiError error) {
        this.fragment.postToUiThread(new ClientHomeCallbackRunnable(this, 1));
    }

    @Override
    public final void onSuccess(Integer result) {
        this.fragment.postToUiThread(new ClientHomeResultRunnable(this, result, 2));
    }
}
