/*
 * Binds the month and year Picker widgets of an ExpirationDatePickerView by id, so unlike the date
 * picker there is no day column to bind.
 */
package com.telviren.mobile.android.telviren.ui.pickers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;

public final class ExpirationDatePickerView_ViewBinding implements Unbinder {
    public ExpirationDatePickerView_ViewBinding(ExpirationDatePickerView target, View view) {
        // Each lookup throws if its id is missing from the inflated layout, so that layout must
        // contain both ids.
        target.monthPicker = Utils.findRequiredViewAsType(view, R.id.picker_view_expiration_date_month_picker, "field 'monthPicker'", Picker.class);
        target.yearPicker = Utils.findRequiredViewAsType(view, R.id.picker_view_expiration_date_year_picker, "field 'yearPicker'", Picker.class);
    }

    @Override
    public void unbind() {}
}
