/*
 * Handles the result of a profile picture upload, which carries no value. Success dismisses the
 * dialog, frees the bitmap and records a profile picture event. Failure hides the picker's
 * progress and shows an error message.
 */
package com.telviren.mobile.android.telviren.ui.onboarding;

import android.graphics.Bitmap;

import com.telviren.mobile.android.telviren.analytics.events.UpdateProfilePictureEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;

class ProfilePictureUploadCallback implements ApiCallback<Void> {

    public final OnboardingDialogFragment fragment;
    public final Bitmap bitmap;

    public ProfilePictureUploadCallback(OnboardingDialogFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(final Void v) {
        fragment.runOnUi(() -> {
            fragment.dismiss();
        });
        // recycle runs outside runOnUi, directly on the callback's thread, so nothing may draw
        // this bitmap afterwards.
        bitmap.recycle();
        fragment.analytics.track(new UpdateProfilePictureEvent());
    }

    @Override
    public void onError(final ApiError error) {
        fragment.runOnUi(() -> {
            fragment.imagePicker.setProgressVisible(false);
            fragment.showErrorSnackBar();
        });
    }
}
