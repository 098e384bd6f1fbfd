/*
 * Assigns imageView of the picker cell by id from the given view. ButterKnife throws when the id
 * is absent or is not an ImageView, and unbind leaves the field in place.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ImageView;

public class ImagePickerRecyclerItemView_ViewBinding implements Unbinder {

    public ImagePickerRecyclerItemView_ViewBinding(ImagePickerRecyclerItemView target, View view) {
        target.imageView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_image_picker_image_view, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
