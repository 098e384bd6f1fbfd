/*
 * Fills the four bound fields of ImagePickerView by id from the given view after the picker layout
 * has been inflated into it. ButterKnife throws when an id is missing or the view has another
 * type, and names the field from the description string. unbind leaves all four fields set.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.IconButton;

public class ImagePickerView_ViewBinding implements Unbinder {

    public ImagePickerView_ViewBinding(ImagePickerView target, View view) {
        target.imageCropView = Utils.findRequiredViewAsType(view, R.id.view_image_picker_image_crop_view, "field 'imageCropView'", ImageCropView.class);
        target.overlayView = Utils.findRequiredViewAsType(view, R.id.view_image_picker_overlay_view, "field 'overlayView'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.view_image_picker_image_recycler_view, "field 'recyclerView'", ImagePickerRecyclerView.class);
        target.rotateButton = Utils.findRequiredViewAsType(view, R.id.view_image_picker_rotate_image_button, "field 'rotateButton'", IconButton.class);
    }

    @Override
    public void unbind() {
    }
}
