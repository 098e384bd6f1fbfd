/*
 * Receives the result of the delete request and posts each outcome to the fragment through
 * runOnUi. An error shows a toast through ShowDeleteErrorRunnable. Success removes the image at
 * the stored position through RemoveImageRunnable and records a delete-image analytics event.
 */
package com.telviren.mobile.android.telviren.ui.images.viewer;

import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType;
import com.telviren.mobile.android.telviren.analytics.events.DeleteImageEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;

class DeleteImageCallback implements ApiCallback<Void> {

    public final ImageViewerDialogFragment fragment;
    /**
     * Index of the deleted image in the fragment's list, as read when the deletion was confirmed.
     */
    public final int position;

    public DeleteImageCallback(ImageViewerDialogFragment fragment,
            int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onError(ApiError error) {
        fragment.runOnUi(new ShowDeleteErrorRunnable(this, error));
    }

    @Override
    public final void onSuccess(Void result) {
        fragment.runOnUi(new RemoveImageRunnable(this, position));
        fragment.analytics.track(new DeleteImageEvent(AnalyticsEventType.DELETE_IMAGE));
    }
}
