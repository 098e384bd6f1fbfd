/*
 * Fills an OptionPickerView's picker field with the Picker found by id under the source view.
 */
package com.telviren.mobile.android.telviren.ui.pickers.option;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;

public class OptionPickerView_ViewBinding implements Unbinder {
    public OptionPickerView_ViewBinding(final OptionPickerView view, final View source) {
        // Throws if the id is absent, naming the quoted field in the message.
        view.picker = Utils.findRequiredViewAsType(source, R.id.picker_view_option_picker, "field 'picker'", Picker.class);
    }

    @Override
    public void unbind() {
        // The bound views are not released.
    }
}
