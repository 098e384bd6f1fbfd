/*
 * Binds the single Picker of an OptionPickerView, found by id under the root view, into its picker
 * field.
 */
package com.telviren.mobile.android.telviren.ui.pickers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;

public final class OptionPickerView_ViewBinding implements Unbinder {
    public OptionPickerView_ViewBinding(OptionPickerView target, View view) {
        // Throws if the id is missing or the view there is not a Picker.
        target.picker = Utils.findRequiredViewAsType(view, R.id.picker_view_option_picker, "field 'picker'", Picker.class);
    }

    @Override
    public void unbind() {}
}
