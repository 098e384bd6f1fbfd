/*
 * Fills an ExpirationDatePickerView's month and year Picker fields with the views found by id
 * under the source view, so its date pickers are usable once construction ends.
 */
package com.telviren.mobile.android.telviren.ui.pickers.expirationdate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;

public class ExpirationDatePickerView_ViewBinding implements Unbinder {
    public ExpirationDatePickerView_ViewBinding(final ExpirationDatePickerView view,
            final View source) {
        // Each lookup throws if its id is absent under the source or the view found is not a
        // Picker, with the quoted field name in the message.
        view.monthPicker = Utils.findRequiredViewAsType(source,
                R.id.picker_view_expiration_date_month_picker, "field 'monthPicker'",
                Picker.class);
        view.yearPicker = Utils.findRequiredViewAsType(source,
                R.id.picker_view_expiration_date_year_picker, "field 'yearPicker'",
                Picker.class);
    }

    @Override
    public void unbind() {
        // The bound views are not released.
    }
}
