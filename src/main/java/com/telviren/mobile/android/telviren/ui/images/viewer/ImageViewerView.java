/*
 * Hosts the viewer's ViewPager inside a loadable container with a tertiary background, and
 * rebuilds the pager's adapter each time a list of images is shown. shouldShowEmptyState reports
 * true when there is no adapter or the adapter has no pages, so an empty result can be shown as
 * the empty state.
 */
package com.telviren.mobile.android.telviren.ui.images.viewer;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.LoadableView;

import java.util.ArrayList;

class ImageViewerView extends LoadableView<ViewPager> {

    public final ViewPager pager;

    public ImageViewerView(Context context) {
        super(context);
        pager = new ViewPager(context);
        pager.setBackgroundColor(
                ContextCompat.getColor(context, R.color.background_tertiary));
        // A value of -1 for width and height is MATCH_PARENT, so the pager fills its container.
        pager.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        setContentView(pager);
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary));
    }

    @Override
    public final boolean shouldShowEmptyState() {
        boolean emptyState;
        if (pager.getAdapter() == null) {
            emptyState = true;
        } else if (pager.getAdapter().getCount() == 0) {
            emptyState = true;
        } else {
            emptyState = false;
        }
        return emptyState;
    }

    /**
     * A new adapter is created on every call rather than refreshing the old one, so the pager
     * rebuilds every page from the given list. This is how removals made by RemoveImageRunnable
     * reach the screen.
     */
    public final void showImages(int position, ArrayList images) {
        ViewPager viewPager = pager;
        Context context = getContext();
        ImageViewerAdapter imageViewerAdapter = new ImageViewerAdapter();
        imageViewerAdapter.context = context;
        imageViewerAdapter.images = images;
        viewPager.setAdapter(imageViewerAdapter);
        // The position is applied only to a non-empty list, so the -1 placeholder never reaches
        // setCurrentItem.
        if (!images.isEmpty()) {
            pager.setCurrentItem(position);
        }
    }
}
