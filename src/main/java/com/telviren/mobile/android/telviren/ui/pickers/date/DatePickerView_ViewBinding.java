/*
 * Finds the month, day and year Picker children by id in the given view and assigns them to the
 * date view's fields; ButterKnife's findRequiredViewAsType throws when any is missing or of
 * another type, and unbind releases nothing.
 */
package com.telviren.mobile.android.telviren.ui.pickers.date;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;

public class DatePickerView_ViewBinding implements Unbinder {
    public DatePickerView_ViewBinding(DatePickerView datePickerView, View view) {
        datePickerView.monthPicker = Utils.findRequiredViewAsType(view, R.id.picker_view_date_month_picker, "field 'monthPicker'", Picker.class);
        datePickerView.dayPicker = Utils.findRequiredViewAsType(view, R.id.picker_view_date_day_picker, "field 'dayPicker'", Picker.class);
        datePickerView.yearPicker = Utils.findRequiredViewAsType(view, R.id.picker_view_date_year_picker, "field 'yearPicker'", Picker.class);
    }

    @Override
    public void unbind() {
    }
}
