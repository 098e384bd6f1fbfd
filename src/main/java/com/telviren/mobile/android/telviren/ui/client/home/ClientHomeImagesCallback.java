/*
 * Passes the result of an image list request to the client home fragment by posting a runnable to
 * the UI thread for each outcome, so no view is touched on the calling thread.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import runnables.IndexedRunnable;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Image;

import java.util.List;

/**
 * Callback for image loads. Success posts with index 1, and errors post an IndexedRunnable with 2.
 */
class ClientHomeImagesCallback implements ApiCallback<List<Image>> {
    public final ClientHomeFragment fragment;

    public ClientHomeImagesCallback(ClientHomeFragment clientHomeFragment) {
        this.fragment = clientHomeFragment;
    }

    @Override
    public final void onError(ApiError error) {
        // The error runnable gets neither this callback nor the error, so nothing about the
        // failure reaches it.
        this.fragment.postToUiThread(new IndexedRunnable(2));
    }

    @Override
    public final void onSuccess(List<Image> result) {
        // The runnable gets this callback and the list, and reaches the fragment through the
        // callback's field.
        this.fragment.postToUiThread(new ClientHomeResultRunnable(this, result, 1));
    }
}
