/*
 * Looks up the hour and minute Picker widgets by id under the given root view and assigns them
 * directly to the target DurationPickerView's fields.
 */
package com.telviren.mobile.android.telviren.ui.pickers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;

public final class DurationPickerView_ViewBinding implements Unbinder {
    public DurationPickerView_ViewBinding(DurationPickerView target, View view) {
        // The fields are written directly, so they cannot be private in the target, and a missing
        // id throws here at bind time.
        target.hourPicker = Utils.findRequiredViewAsType(view, R.id.picker_view_duration_hour_picker, "field 'hourPicker'", Picker.class);
        target.minutePicker = Utils.findRequiredViewAsType(view, R.id.picker_view_duration_minute_picker, "field 'minutePicker'", Picker.class);
    }

    @Override
    public void unbind() {}
}
