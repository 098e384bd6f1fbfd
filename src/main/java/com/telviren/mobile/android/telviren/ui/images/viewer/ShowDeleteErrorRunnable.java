/*
 * Ends a failed deletion by hiding the fragment's progress indicator and showing the error's
 * message in a styled toast. The image list and current page are left unchanged, so the image
 * remains on screen.
 */
package com.telviren.mobile.android.telviren.ui.images.viewer;

import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

public final class ShowDeleteErrorRunnable implements Runnable {

    public final DeleteImageCallback callback;
    public final ApiError error;

    public ShowDeleteErrorRunnable(DeleteImageCallback callback, ApiError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        ImageViewerDialogFragment imageViewerDialogFragment = callback.fragment;
        imageViewerDialogFragment.setProgressVisible(false);
        ToastUtils.showStyledToast(imageViewerDialogFragment.getContext(), error.message);
    }
}
