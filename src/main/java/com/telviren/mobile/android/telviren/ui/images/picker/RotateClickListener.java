/*
 * Rotates the picker's crop view a quarter turn counterclockwise on each click by subtracting 90
 * degrees from its current rotation, so four clicks bring it back to its starting orientation.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import android.view.View;

public final class RotateClickListener implements View.OnClickListener {

    public final ImagePickerView pickerView;

    public RotateClickListener(ImagePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public final void onClick(View v) {
        View view = pickerView.imageCropView;
        view.setRotation(view.getRotation() - 90.0F);
    }
}
