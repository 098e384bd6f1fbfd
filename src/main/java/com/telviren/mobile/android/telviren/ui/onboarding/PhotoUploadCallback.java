/*
 * Handles the result of a photo upload started from the onboarding dialog. Success dismisses the
 * dialog, frees the bitmap and records an upload event. Failure hides the picker's progress and
 * shows an error message.
 */
package com.telviren.mobile.android.telviren.ui.onboarding;

import android.graphics.Bitmap;

import com.telviren.mobile.android.telviren.analytics.events.UploadImageEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Image;

class PhotoUploadCallback implements ApiCallback<Image> {

    public final OnboardingDialogFragment fragment;
    public final Bitmap bitmap;

    public PhotoUploadCallback(OnboardingDialogFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(final Image image) {
        fragment.runOnUi(() -> {
            fragment.dismiss();
        });
        // recycle is not wrapped in runOnUi, so it runs on the callback's own thread. The bitmap
        // must not be used after this point.
        bitmap.recycle();
        fragment.analytics.track(new UploadImageEvent());
    }

    @Override
    public void onError(final ApiError error) {
        fragment.runOnUi(() -> {
            fragment.imagePicker.setProgressVisible(false);
            fragment.showErrorSnackBar();
        });
    }
}
