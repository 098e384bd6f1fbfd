/*
 * Binds the hour, minute and period Picker widgets of a TimePickerView by id, assigning each
 * straight into the target's fields.
 */
package com.telviren.mobile.android.telviren.ui.pickers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;

public final class TimePickerView_ViewBinding implements Unbinder {
    public TimePickerView_ViewBinding(TimePickerView target, View view) {
        // Lookups run in field order, so the first missing or wrongly typed id throws and leaves
        // the later fields unassigned.
        target.hourPicker = Utils.findRequiredViewAsType(view, R.id.picker_view_time_hour_picker, "field 'hourPicker'", Picker.class);
        target.minutePicker = Utils.findRequiredViewAsType(view, R.id.picker_view_time_minute_picker, "field 'minutePicker'", Picker.class);
        target.periodPicker = Utils.findRequiredViewAsType(view, R.id.picker_view_time_period_picker, "field 'periodPicker'", Picker.class);
    }

    @Override
    public void unbind() {}
}
