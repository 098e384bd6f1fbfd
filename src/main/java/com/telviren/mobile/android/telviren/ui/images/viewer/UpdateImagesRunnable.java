/*
 * Stores the fetched barber images in the fragment and picks the starting page. It then reruns
 * onContentViewReady so the view shows the list and leaves the loading state.
 */
package com.telviren.mobile.android.telviren.ui.images.viewer;

import api.images.ImageIdPredicate;

import com.telviren.mobile.android.telviren.api.models.Image;

import java.util.stream.IntStream;

import java.util.ArrayList;
import java.util.List;

public final class UpdateImagesRunnable implements Runnable {

    public final ImageViewerDialogFragment fragment;
    public final List images;
    public final String query;

    public UpdateImagesRunnable(ImageViewerDialogFragment fragment,
            List images,
            String query) {
        this.fragment = fragment;
        this.images = images;
        this.query = query;
    }

    @Override
    public final void run() {
        List<Image> images1 = images;
        // The list is copied into a new ArrayList because the fragment's images field needs that
        // type and is later changed by removals.
        fragment.images = new ArrayList<>(images1);
        // Selects the image that matches query. If none matches, falls back
        // to the first image.
        fragment.currentPosition = IntStream.range(0, images1.size())
                .filter(new ImageIdPredicate(images1, query))
                .findFirst()
                .orElse(0);
        // currentPosition is now at least 0, so onContentViewReady sets LOADED even for an empty
        // list, whose position falls back to 0 because the range is empty.
        fragment.onContentViewReady(fragment.contentView);
    }
}
