/*
 * Fills a TimePickerView's hour, minute and period Picker fields from views found by id under the
 * source view, so getSelectedTime and setSelectedTime can read and set them.
 */
package com.telviren.mobile.android.telviren.ui.pickers.time;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;

public class TimePickerView_ViewBinding implements Unbinder {
    public TimePickerView_ViewBinding(final TimePickerView view, final View source) {
        // Each lookup throws if its id is absent or not a Picker, naming the field in the message.
        view.hourPicker = Utils.findRequiredViewAsType(source, R.id.picker_view_time_hour_picker, "field 'hourPicker'", Picker.class);
        view.minutePicker = Utils.findRequiredViewAsType(source, R.id.picker_view_time_minute_picker, "field 'minutePicker'", Picker.class);
        view.periodPicker = Utils.findRequiredViewAsType(source, R.id.picker_view_time_period_picker, "field 'periodPicker'", Picker.class);
    }

    @Override
    public void unbind() {
        // The bound views are not released.
    }
}
