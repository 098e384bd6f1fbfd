/*
 * Supplies one full-page image view per Image to the viewer's pager. Each page is a new ImageView
 * that loads the image's URL at LARGE size and fits it inside the page, and destroyed pages are
 * removed from the container. The context and images fields are assigned by the caller after
 * construction and must be set before the pager queries the adapter.
 */
package com.telviren.mobile.android.telviren.ui.images.viewer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.common.internal.Objects;
import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.ui.images.ImageView;

import java.util.List;

class ImageViewerAdapter extends PagerAdapter {

    public Context context;

    /**
     * Holds the caller's list reference rather than a copy, so getCount reflects later changes to
     * that list.
     */
    public List images;

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return images.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        String url = ((Image) images.get(position)).url;
        ImageView.Size size = ImageView.Size.LARGE;
        ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_CENTER;
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        // The scale type is set on the hierarchy before loading starts, so the image is fitted to
        // the page when it arrives.
        hierarchy.setActualImageScaleType(scaleType);
        imageView.loadImage(url, size);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, as returned by instantiateItem, so equality of
        // object and view marks a match.
        return object.equals(view);
    }

    public ImageViewerAdapter() {}
}
