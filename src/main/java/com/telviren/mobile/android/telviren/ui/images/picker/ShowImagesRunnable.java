/*
 * Hands a loaded gallery cursor back to the picker fragment by calling onCursorLoaded on the
 * fragment reached through the wrapper's outer reference. Wrapping the call in a Runnable lets the
 * caller choose the thread it runs on.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import com.telviren.mobile.android.telviren.images.GalleryImageCursor;

public final class ShowImagesRunnable implements Runnable {

    public final ImagePickerDialogFragment$1$1 wrapper;
    public final GalleryImageCursor cursor;

    public ShowImagesRunnable(ImagePickerDialogFragment$1$1 wrapper,
            GalleryImageCursor cursor) {
        this.wrapper = wrapper;
        this.cursor = cursor;
    }

    @Override
    public final void run() {
        ImagePickerDialogFragment$1$1 runnable = wrapper;
        ImagePickerDialogFragment.onCursorLoaded(runnable.outer.fragment, cursor);
    }
}
