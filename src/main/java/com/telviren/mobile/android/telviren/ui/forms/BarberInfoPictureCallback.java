/*
 * Callback for the profile picture upload started by BarberInfoFormDialogFragment.clearForm. Both
 * outcomes count the shared latch down once, so BarberInfoResultThread can stop waiting. On error
 * it also shows the error and sets the form's failed flag; on success it recycles the upload copy
 * of the bitmap and tracks an analytics event.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.graphics.Bitmap;

import com.telviren.mobile.android.telviren.analytics.events.UpdateProfilePictureEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.app.AppError;

import java.util.concurrent.CountDownLatch;

class BarberInfoPictureCallback implements ApiCallback<Void> {

    public final BarberInfoFormDialogFragment fragment;
    public final CountDownLatch latch;

    public final Bitmap bitmap;

    public BarberInfoPictureCallback(final BarberInfoFormDialogFragment fragment, final CountDownLatch latch,
        final Bitmap bitmap) {
        this.fragment = fragment;
        this.latch = latch;
        this.bitmap = bitmap;
    }

    @Override
    public final void onError(final ApiError error) {
        fragment.showError(AppError.fromApiError(error));
        // Set before counting down, so the thread waiting on the latch sees the flag once the
        // latch opens.
        fragment.failed = true;
        latch.countDown();
    }

    @Override
    public final void onSuccess(final Void object) {
        latch.countDown();
        // The bitmap is the copy made only for this upload, so recycling it leaves the picture
        // row's own bitmap intact.
        bitmap.recycle();
        fragment.analytics.track(new UpdateProfilePictureEvent());
    }
}
