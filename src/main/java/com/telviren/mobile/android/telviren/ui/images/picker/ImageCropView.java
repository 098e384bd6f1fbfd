/*
 * PhotoView that shows a local image file for cropping. setImageUrl decodes the file at a
 * power-of-two sample size matched to the current view size and sets a starting zoom. onLayout
 * repeats the decode when the size changes. getCroppedImage returns the drawing cache rotated by
 * the view's rotation, which is why each constructor enables the drawing cache.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.telviren.mobile.android.telviren.R;

public class ImageCropView extends PhotoView {

    public String imageUrl;

    /**
     * Records the size used for the last decode. It starts at -1, so the first layout with a URL
     * set always reloads.
     */
    private int loadedWidth = -1;
    private int loadedHeight = -1;

    public ImageCropView(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary));
        setDrawingCacheEnabled(true);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary));
        setDrawingCacheEnabled(true);
    }

    public ImageCropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary));
        setDrawingCacheEnabled(true);
    }

    /**
     * Reads what the view currently draws, so the result follows the PhotoView zoom and pan, then
     * applies the view's rotation to it.
     */
    public Bitmap getCroppedImage() {
        Matrix matrix = new Matrix();
        matrix.postRotate(getRotation());
        Bitmap image = getDrawingCache();
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reloads when the size differs from the last decode, since the sample size depends on
        // getWidth() and getHeight(). Both are 0 before the first layout.
        if (imageUrl != null && (getWidth() != loadedWidth || getHeight() != loadedHeight)) {
            setImageUrl(imageUrl);
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;

        int requestedWidth = getWidth();
        int requestedHeight = getHeight();
        // Recorded before decoding, so onLayout treats this size as loaded even when the decode
        // yields nothing.
        loadedWidth = requestedWidth;
        loadedHeight = requestedHeight;

        final String string = Uri.parse(imageUrl).getPath();
        BitmapFactory.Options outDimensions = new BitmapFactory.Options();
        outDimensions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(string, outDimensions);
        final int oldWidth = outDimensions.outWidth;
        final int oldHeight = outDimensions.outHeight;
        // A 4000 by 3000 image in a 1000 by 800 view halves to 2000 and 1500. At 1 both exceed the
        // view, so the size doubles to 2; at 2, 750 is below 800 and the loop stops, decoding
        // about 2000 by 1500. In a view of size 0 both tests always hold, and the 4096 cap ends
        // the loop.
        int inSampleSize = 1;

        if (oldHeight > requestedHeight || oldWidth > requestedWidth) {
            final int halfWidth = oldWidth / 2;
            final int halfHeight = oldHeight / 2;
            while ((halfHeight / inSampleSize) >= requestedHeight && (halfWidth / inSampleSize) >= requestedWidth && inSampleSize < 4096) {
                inSampleSize *= 2;
            }
        }

        outDimensions.inSampleSize = inSampleSize;
        outDimensions.inJustDecodeBounds = false;
        Bitmap croppingImage = BitmapFactory.decodeFile(string, outDimensions);
        setImageBitmap(croppingImage);

        if (croppingImage != null) {
            final float imageMinSize = Math.min(croppingImage.getWidth(),
                    croppingImage.getHeight());
            final float imageMaxSize = Math.max(croppingImage.getWidth(),
                    croppingImage.getHeight());
            // Max over min is at least 1, so only ratios above 3 fall back to 1. The 2000 by 1500
            // example starts at a scale of about 1.33.
            float ratio = imageMaxSize / imageMinSize;
            setScale((ratio < 1.0f || ratio > 3.0f) ? 1.0f : ratio);
        } else {
            setScale(1.0f);
        }
    }
}
