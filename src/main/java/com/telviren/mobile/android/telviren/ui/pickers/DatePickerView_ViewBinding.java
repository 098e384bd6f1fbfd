/*
 * Looks up the month, day and year Picker widgets by id under the given root view and assigns them
 * directly to the target DatePickerView's fields.
 */
package com.telviren.mobile.android.telviren.ui.pickers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;

public final class DatePickerView_ViewBinding implements Unbinder {
    public DatePickerView_ViewBinding(DatePickerView target, View view) {
        // findRequiredViewAsType throws if the id is absent or the view there is not a Picker,
        // quoting the field description in its message.
        target.monthPicker = Utils.findRequiredViewAsType(view, R.id.picker_view_date_month_picker, "field 'monthPicker'", Picker.class);
        target.dayPicker = Utils.findRequiredViewAsType(view, R.id.picker_view_date_day_picker, "field 'dayPicker'", Picker.class);
        target.yearPicker = Utils.findRequiredViewAsType(view, R.id.picker_view_date_year_picker, "field 'yearPicker'", Picker.class);
    }

    @Override
    public void unbind() {}
}
