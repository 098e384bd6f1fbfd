/*
 * Builds the image picker dialog: a layout holding a crop view, an overlay frame, a gallery list
 * and a rotate button. ButterKnife binds these to fields while the view is being constructed.
 * Callers fill the gallery list through setImages, setState, setError and setListener, which all
 * pass straight to the recycler view. They read the result from getCroppedImage and choose what is
 * drawn over the crop area with setOverlayMode. Every constructor runs init, so the bound fields
 * are set before any public method can be reached.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.images.GalleryImageCursor;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.drawables.CircleMaskDrawable;
import com.telviren.mobile.android.telviren.ui.drawables.GridDrawable;
import com.telviren.mobile.android.telviren.ui.widgets.IconButton;
import com.telviren.mobile.android.telviren.utils.Loadable;

public class ImagePickerDialogView extends PercentRelativeLayout implements XMLView {

    /**
     * Source of the cropped bitmap and the target of the rotate button.
     */
    @BindView(R.id.dialog_view_image_picker_image_crop_view)
    public ImageCropView imageCropView;

    /**
     * Its foreground carries the overlay chosen in setOverlayMode, drawn above the frame's own
     * children.
     */
    @BindView(R.id.dialog_view_image_picker_overlay_view)
    public FrameLayout overlayView;

    @BindView(R.id.dialog_view_image_picker_image_recycler_view)
    public ImagePickerRecyclerView recyclerView;

    @BindView(R.id.rotate_image_button)
    public IconButton rotateButton;

    public ImagePickerDialogView(Context context) {
        super(context);
        init(context);
    }

    public ImagePickerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImagePickerDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Repeats only the inflate and bind steps of init, without the background color or the rotate
     * listener.
     */
    @Override
    public void inflate() {
        inflate(getContext(), R.layout.dialog_view_image_picker, this);
        ButterKnife.bind(this);
    }

    /**
     * Inflating and binding must come first, because rotateButton is null until ButterKnife.bind
     * has run and the listener set-up would throw. The method is final, so a subclass cannot
     * override a method that the constructors call.
     */
    public final void init(Context context) {
        inflate(getContext(), R.layout.dialog_view_image_picker, this);
        ButterKnife.bind(this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary));

        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap asks the crop view to rotate by 90; getCroppedImage then reads from the
                // rotated image.
                imageCropView.rotateImage(90);
            }
        });
    }

    public Bitmap getCroppedImage() {
        return imageCropView.getCroppedImage();
    }

    public void setError(String error) {
        // Only the message is passed; the other three arguments of showError are left null.
        recyclerView.showError(error, null, null, null);
    }

    public void setImages(GalleryImageCursor imagesCursor) {
        recyclerView.setImages(imagesCursor);
    }

    public void setListener(Listener listener) {
        recyclerView.setListener(listener);
    }

    public void setOverlayMode(OverlayMode overlay) {
        // A null mode returns before anything is built, leaving any earlier foreground in place.
        if (overlay == null) return;
        // Both drawables are built before the switch whatever the mode, even for NONE, which uses
        // neither.
        GridDrawable gridDrawable =
                new GridDrawable(ContextCompat.getColor(getContext(), R.color.text_light), 3, 3);
        CircleMaskDrawable circleMaskDrawable = new CircleMaskDrawable(R$drawable.b0(getContext(),
                R.color.background_tertiary, 0.9f));
        LayerDrawable layerDrawable = null;
        switch (overlay) {
            case NONE:
                // An empty layer list draws nothing, so NONE clears an earlier overlay rather than
                // leaving it.
                layerDrawable = new LayerDrawable(new Drawable[] {});
                break;
            case GRID:
                layerDrawable = new LayerDrawable(new Drawable[] {gridDrawable});
                break;
            case CIRCLE:
                layerDrawable = new LayerDrawable(new Drawable[] {circleMaskDrawable});
                break;
            case GRID_CIRCLE:
                // LayerDrawable paints layers in array order, so the circle mask is drawn over the
                // grid.
                layerDrawable = new LayerDrawable(new Drawable[] {gridDrawable, circleMaskDrawable});
                break;
        }
        overlayView.setForeground(layerDrawable);
    }

    public void setState(Loadable.State state) {
        recyclerView.setState(state);
    }

    public enum OverlayMode {
        NONE,
        GRID,
        CIRCLE,
        GRID_CIRCLE
    }

    /**
     * Adds no methods, so any implementation can be passed unchanged to the recycler view, as
     * setListener does.
     */
    public interface Listener extends ImagePickerRecyclerView.Listener {}
}
