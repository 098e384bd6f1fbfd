/*
 * Handles the result of uploading a picked bitmap. Both outcomes are posted to the fragment's UI
 * thread: the error as its ApiError, the success as the returned Image, each with its own integer
 * tag.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import android.graphics.Bitmap;

import com.telviren.mobile.android.telviren.analytics.events.UploadImageEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Image;

class ClientHomeUploadImageCallback implements ApiCallback<Image> {
    public final Bitmap bitmap;
    public final ClientHomeFragment fragment;

    public ClientHomeUploadImageCallback(ClientHomeFragment clientHomeFragment, Bitmap bitmap) {
        this.fragment = clientHomeFragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void onError(ApiError error) {
        this.fragment.postToUiThread(new ClientHomeResultRunnable(this, error, 4));
    }

    @Override
    public final void onSuccess(Image result) {
        this.fragment.postToUiThread(new ClientHomeResultRunnable(this, result, 3));
        // The bitmap is recycled only on success, right after posting, and its pixels are then
        // released, so nothing may draw it afterwards. On error it is left as is. The upload event
        // is tracked only on success.
        this.bitmap.recycle();
        this.fragment.analytics.track(new UploadImageEvent());
    }
}
