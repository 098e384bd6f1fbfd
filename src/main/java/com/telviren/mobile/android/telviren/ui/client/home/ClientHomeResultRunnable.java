/*
 * Applies the outcome of client-home API calls to the fragment held by the callback, choosing the
 * action by type. Type 0 sets the barber-client relations, 1 sets the images, 2 sets the
 * notification badge count, 3 finishes a successful image upload, and any other type reports a
 * failed upload. Each branch casts callback and value to the classes it expects.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

import java.util.List;

public final class ClientHomeResultRunnable implements Runnable {

    public final int type;

    /**
     * Payload whose class depends on type: a List for 0 and 1, an Integer for 2, an Image for 3,
     * and an ApiError for every other type.
     */
    public final Object value;
    public final ApiCallback callback;

    public ClientHomeResultRunnable(ApiCallback callback, Object value, int type) {
        this.type = type;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {

            // Upload failure: hides the picker's progress indicator and shows the error's message
            // as a toast, leaving the dialog open.
            default:
                ((ClientHomeUploadImageCallback) this.callback).fragment.imagePickerDialog.setProgressVisible(
                    false);
                ToastUtils.showStyledToast(
                    ((ClientHomeUploadImageCallback) this.callback).fragment.getContext(),
                    ((ApiError) this.value).message);
                return;

            case 0:
                ((ClientHomeRelationsCallback) this.callback).fragment.setBarberClientRelations(
                    (List) value);
                return;

            case 1:
                ((ClientHomeImagesCallback) this.callback).fragment.setImages((List) value);
                return;

            case 2:
                ((ClientHomeActivityCountCallback) this.callback).fragment.notificationMenuItem.setBadgeNumber(
                    (Integer) this.value);
                return;

            // Upload success: the new image is inserted at index 0 of the fragment's list, and
            // that same list is then handed back to setImages after the insertion.
            case 3:
                ((ClientHomeUploadImageCallback) this.callback).fragment.imagePickerDialog.setProgressVisible(
                    false);
                ((ClientHomeUploadImageCallback) this.callback).fragment.imagePickerDialog.dismiss();
                ((ClientHomeUploadImageCallback) this.callback).fragment.images.add(0,
                    (Image) this.value);
                ((ClientHomeUploadImageCallback) this.callback).fragment.setImages(
                    ((ClientHomeUploadImageCallback) this.callback).fragment.images);
                return;
        }
    }
}
