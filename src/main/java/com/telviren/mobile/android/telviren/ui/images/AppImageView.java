/*
 * A Fresco image view that loads a URL as a square request resized to one of three fixed pixel
 * sizes, or shows a bitmap already in memory after scaling it to such a size. setImageUrl uses the
 * medium size, and loadImageWithScale sets the scale type on the hierarchy before delegating to
 * loadImage.
 */
package com.telviren.mobile.android.telviren.ui.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class AppImageView extends SimpleDraweeView {
    public AppImageView(Context context) {
        super(context);
        initialize();
    }

    public AppImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AppImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
    }

    /**
     * Loads and sets the image URL.
     * @param imageUrl The image URL.
     * @param size     The image size.
     */
    public void loadImage(String imageUrl, Size size) {
        // A null URL is replaced by a Uri parsed from an empty string, so the builder always
        // receives a Uri object; the resize request is square, using the chosen size's pixel count
        // for both sides.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(imageUrl != null ? Uri.parse(imageUrl) : Uri.parse(""))
                .setResizeOptions(new ResizeOptions(size.getPixels(), size.getPixels()))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setImageRequest(imageRequest)
                .build();
        setController(controller);
    }

    public void loadImageWithScale(String imageUrl, Size size, ScalingUtils.ScaleType scaleType) {
        // The scale type is set before the request so the image uses it when it arrives.
        getHierarchy().setActualImageScaleType(scaleType);
        loadImage(imageUrl, size);
    }

    /**
     * Loads and sets the image URL.
     * @param imageUrl The image URL.
     */
    public void setImageUrl(String imageUrl) {
        loadImage(imageUrl, Size.MEDIUM);
    }

    /**
     * Sets the bitmap.
     * @param bitmap The bitmap.
     * @param size   The image size.
     */
    public void setBitmap(Bitmap bitmap, Size size) {
        // Scaling is done without filtering to a square of size.pixels on each side, so the aspect
        // ratio is not kept.
        bitmap = Bitmap.createScaledBitmap(bitmap, size.pixels, size.pixels, false);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        // A progress value of 1 marks the image as fully loaded, and true shows it immediately
        // with no fade.
        getHierarchy().setImage(bitmapDrawable, 1, true);
    }

    /**
     * Each size gives the side length in pixels of the square used for both resizing and scaling;
     * for example, MEDIUM gives 512.
     */
    public enum Size {
        SMALL(128),
        MEDIUM(512),
        LARGE(1024);

        private final int pixels;

        Size(int pixels) {
            this.pixels = pixels;
        }

        int getPixels() {
            return pixels;
        }
    }
}
