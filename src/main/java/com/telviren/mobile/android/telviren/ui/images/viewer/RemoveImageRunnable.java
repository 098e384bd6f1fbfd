/*
 * Applies a successful deletion on the fragment. It hides progress, removes the image at the
 * stored index and tells the listener. It then dismisses the dialog when no images are left, or
 * shows the remaining images at a clamped position.
 */
package com.telviren.mobile.android.telviren.ui.images.viewer;

import com.telviren.mobile.android.telviren.api.models.Image;

import java.util.ArrayList;

public final class RemoveImageRunnable implements Runnable {

    public final DeleteImageCallback callback;
    public final int position;

    public RemoveImageRunnable(DeleteImageCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void run() {
        final ImageViewerDialogFragment imageViewerDialogFragment = callback.fragment;
        imageViewerDialogFragment.setProgressVisible(false);
        // The int argument selects List.remove(int), so this removes by index, not by object.
        imageViewerDialogFragment.images.remove(position);
        ImageViewerDialogFragment.Listener listener = imageViewerDialogFragment.listener;
        if (listener != null) {
            listener.onImageRemoved(position);
        }
        if (imageViewerDialogFragment.images.isEmpty()) {
            imageViewerDialogFragment.dismiss();
        } else {
            // The next image moves into the removed index, so keeping the same position shows it.
            // If the removed image was the last one, the index is clamped: with three images and
            // position 2, removal leaves size 2, so 2 >= 2 and the position becomes 1.
            imageViewerDialogFragment.currentPosition = position;
            if (position >= imageViewerDialogFragment.images.size()) {
                imageViewerDialogFragment.currentPosition = imageViewerDialogFragment.images.size() - 1;
            }
            ImageViewerView imageViewerView = imageViewerDialogFragment.contentView;
            ArrayList<Image> images = imageViewerDialogFragment.images;
            int currentPosition = imageViewerDialogFragment.currentPosition;
            // showImages builds a fresh adapter, so the pager's pages match the shortened list.
            imageViewerView.showImages(currentPosition, images);
        }
    }
}
