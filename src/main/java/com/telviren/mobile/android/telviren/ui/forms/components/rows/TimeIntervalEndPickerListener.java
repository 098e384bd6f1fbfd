/*
 * Routes a time picker's callbacks for the end field back to its row view: a picked or cleared
 * time replaces the end value, and dismissal drops the end field's focus.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import com.telviren.mobile.android.telviren.ui.modals.picker.TimePickerModalDialogFragment;

class TimeIntervalEndPickerListener implements TimePickerModalDialogFragment.Listener {
    public final TimeIntervalRow.TimeIntervalRowView view;

    public TimeIntervalEndPickerListener(TimeIntervalRow.TimeIntervalRowView view) {
        this.view = view;
    }

    @Override
    public final void onTimeSelected(int i) {
        TimeIntervalRow.TimeIntervalRowView.onEndPicked(this.view, Integer.valueOf(i));
    }

    @Override
    public final void onClear() {
        // Null empties the end value, and commitValue then sets the row's interval to null.
        TimeIntervalRow.TimeIntervalRowView.onEndPicked(this.view, null);
    }

    @Override
    public final void onDismissed() {
        this.view.endEditText.clearFocus();
    }
}
