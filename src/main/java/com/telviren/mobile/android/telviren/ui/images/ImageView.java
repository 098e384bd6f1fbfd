/*
 * Fresco drawee view that loads images from a URL at a capped decode size. loadImage builds an
 * image request with square resize options taken from Size. It then swaps in a new controller
 * built on the old one. setImageUrl is the shorthand for the medium size.
 */
package com.telviren.mobile.android.telviren.ui.images;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageView extends SimpleDraweeView {

    /**
     * Edge lengths in pixels passed to ResizeOptions; for example, LARGE asks Fresco to downsample
     * to about 1024 by 1024.
     */
    public enum Size {
        SMALL(128),
        MEDIUM(512),
        LARGE(1024);

        public final int pixels;

        Size(int pixels) {
            this.pixels = pixels;
        }
    }

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void loadImage(@Nullable final String url, @NonNull final Size size) {
        // A null URL is replaced by an empty string before parsing rather than passed to
        // Uri.parse.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(url == null ? Uri.parse("") : Uri.parse(url));
        builder.setResizeOptions(new ResizeOptions(size.pixels, size.pixels));
        ImageRequest request = builder.build();

        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // Passing the current controller lets Fresco reuse it instead of allocating a fresh one
        // for each load.
        controllerBuilder.setOldController(getController());
        controllerBuilder.setImageRequest(request);
        setController(controllerBuilder.build());
    }

    public void setImageUrl(@Nullable String url) {
        loadImage(url, Size.MEDIUM);
    }
}
