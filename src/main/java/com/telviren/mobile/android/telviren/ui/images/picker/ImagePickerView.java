/*
 * Image picker screen that combines a crop view, an overlay frame above it, a rotate button and a
 * grid of gallery images. The constructors inflate view_image_picker into this layout and bind its
 * views before anything else touches them. The public setters forward the cursor, listener, error
 * and loading state to the grid, and getCroppedImage reads from the crop view. setOverlayMode
 * draws a grid, a circle mask, both or nothing over the crop area.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.images.GalleryImageCursor;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.drawables.CircleMaskDrawable;
import com.telviren.mobile.android.telviren.ui.drawables.GridDrawable;
import com.telviren.mobile.android.telviren.ui.widgets.IconButton;
import com.telviren.mobile.android.telviren.utils.ColorUtils;
import com.telviren.mobile.android.telviren.utils.Loadable;

public class ImagePickerView extends PercentRelativeLayout implements XMLView {

    /**
     * GRID_CIRCLE draws the grid first and the circle mask over it.
     */
    public enum OverlayMode {
        NONE,
        GRID,
        CIRCLE,
        GRID_CIRCLE
    }

    /**
     * A listener set here passes through the recycler view to ImagePickerAdapter, which casts it
     * to ImagePickerDialogFragment.
     */
    public interface Listener extends ImagePickerRecyclerView.Listener {

    }

    @BindView(R.id.view_image_picker_image_crop_view) protected ImageCropView imageCropView;
    @BindView(R.id.view_image_picker_overlay_view) protected FrameLayout overlayView;
    @BindView(R.id.view_image_picker_image_recycler_view) protected ImagePickerRecyclerView recyclerView;
    @BindView(R.id.view_image_picker_rotate_image_button) protected IconButton rotateButton;

    public ImagePickerView(Context context) {
        super(context);
        initView(context);
    }

    public ImagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImagePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Must run first: the bound fields stay null until update binds them, so rotateButton
        // could not take its listener.
        update();
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary));
        rotateButton.setOnClickListener(new RotateClickListener(this));
    }

    @Override
    public final void update() {
        // Inflation adds the layout's views as children of this view; ButterKnife then fills the
        // @BindView fields through ImagePickerView_ViewBinding.
        View.inflate(getContext(), R.layout.view_image_picker, this);
        ButterKnife.bind(this);
    }

    public Bitmap getCroppedImage() {
        return imageCropView.getCroppedImage();
    }

    public void setError(String error) {
        recyclerView.showError(error, null, null, null);
    }

    public void setImages(@Nullable GalleryImageCursor imageCursor) {
        recyclerView.setImages(imageCursor);
    }

    public void setListener(@Nullable Listener listener) {
        recyclerView.setListener(listener);
    }

    public void setOverlayMode(@Nullable OverlayMode overlayMode) {
        // A null mode leaves the current overlay in place.
        if (overlayMode == null) {
            return;
        }

        // Both drawables are made fresh on each call, so no drawable is shared between successive
        // overlays.
        final GridDrawable gridDrawable = new GridDrawable(ContextCompat.getColor(getContext(),
                R.color.text_light));

        // The mask color is background_tertiary at 0.9 alpha, the same color the picker uses for
        // its own background.
        final CircleMaskDrawable circleDrawable = new CircleMaskDrawable(ColorUtils.getColorWithAlpha(getContext(),
                R.color.background_tertiary, 0.9f));

        LayerDrawable layerDrawable = null;
        switch (overlayMode) {
            case NONE:
                // An empty layer list clears the overlay instead of leaving the previous one.
                layerDrawable = new LayerDrawable(new Drawable[] {});
                break;
            case GRID:
                layerDrawable = new LayerDrawable(new Drawable[] {gridDrawable});
                break;
            case CIRCLE:
                layerDrawable = new LayerDrawable(new Drawable[] {circleDrawable});
                break;
            case GRID_CIRCLE:
                layerDrawable = new LayerDrawable(new Drawable[] {gridDrawable, circleDrawable});
                break;
        }
        // The overlay is the FrameLayout's foreground, so it is drawn above the frame's content.
        overlayView.setForeground(layerDrawable);
    }

    public void setState(@NonNull Loadable.State state) {
        recyclerView.setState(state);
    }
}
