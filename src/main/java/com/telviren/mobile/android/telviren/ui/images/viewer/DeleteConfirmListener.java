/*
 * Runs after the user confirms deletion. It reads the current pager page, shows the progress
 * indicator and asks the user service to delete that page's image for the authenticated user, with
 * DeleteImageCallback handling the result.
 */
package com.telviren.mobile.android.telviren.ui.images.viewer;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;

public final class DeleteConfirmListener implements Confirmation.ConfirmListener {

    public final ImageViewerDialogFragment fragment;

    public DeleteConfirmListener(ImageViewerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        ImageViewerDialogFragment imageViewerDialogFragment = this.fragment;
        // The position is read again at confirm time, and the same value goes to the callback, so
        // the list entry removed later matches the image sent for deletion.
        int currentPosition = imageViewerDialogFragment.contentView.pager.getCurrentItem();
        // Progress is turned on before the request, and both result paths in DeleteImageCallback
        // lead to runnables that turn it off.
        imageViewerDialogFragment.setProgressVisible(true);
        ApiCallback<Void> callback = new DeleteImageCallback(imageViewerDialogFragment, currentPosition);
        imageViewerDialogFragment.userService.deleteImage(
                imageViewerDialogFragment.authenticationManager.getAuthenticatedUser(),
                imageViewerDialogFragment.images.get(currentPosition),
                callback);
    }
}
