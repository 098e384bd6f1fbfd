/*
 * Looks up each of the four child views of an ImagePickerDialogView by id and stores it in the
 * matching public field. Each lookup requires the view to exist and to have the stated type.
 * unbind leaves all fields set.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.IconButton;

public class ImagePickerDialogView_ViewBinding implements Unbinder {
    /**
     * Lookups run in the order written; the first missing or wrongly typed view throws with the
     * quoted field name, and the later fields stay unset.
     */
    public ImagePickerDialogView_ViewBinding(ImagePickerDialogView target, View source) {
        target.imageCropView =
                Utils.findRequiredViewAsType(source, R.id.dialog_view_image_picker_image_crop_view,
                "field 'imageCropView'", ImageCropView.class);
        target.overlayView =
                Utils.findRequiredViewAsType(source, R.id.dialog_view_image_picker_overlay_view,
                        "field 'overlayView'", FrameLayout.class);
        target.recyclerView =
                Utils.findRequiredViewAsType(source, R.id.dialog_view_image_picker_image_recycler_view,
                        "field 'recyclerView'", ImagePickerRecyclerView.class);
        target.rotateButton =
                Utils.findRequiredViewAsType(source, R.id.rotate_image_button, "field 'rotateButton'",
                        IconButton.class);
    }

    @Override
    public void unbind() {

    }
}
