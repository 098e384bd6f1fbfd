/*
 * Finds the hour and minute Picker children by id in the given view and assigns them to the
 * duration view's fields; findRequiredViewAsType throws when either is missing or of another type,
 * and unbind releases nothing.
 */
package com.telviren.mobile.android.telviren.ui.pickers.duration;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;

public class DurationPickerView_ViewBinding implements Unbinder {
    public DurationPickerView_ViewBinding(DurationPickerView view, View view1) {
        view.hourPicker = Utils.findRequiredViewAsType(view1, R.id.picker_view_duration_hour_picker, "field 'hourPicker'", Picker.class);
        view.minutePicker = Utils.findRequiredViewAsType(view1, R.id.picker_view_duration_minute_picker, "field 'minutePicker'",
                Picker.class);
    }

    @Override
    public void unbind() {
    }
}
