/*
 * Routes a time picker's callbacks for the start field back to its row view: a picked or cleared
 * time replaces the start value, and dismissal drops the start field's focus.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import com.telviren.mobile.android.telviren.ui.modals.picker.TimePickerModalDialogFragment;

class TimeIntervalStartPickerListener implements TimePickerModalDialogFragment.Listener {
    public final TimeIntervalRow.TimeIntervalRowView view;

    public TimeIntervalStartPickerListener(TimeIntervalRow.TimeIntervalRowView view) {
        this.view = view;
    }

    @Override
    public final void onTimeSelected(int i) {
        TimeIntervalRow.TimeIntervalRowView.onStartPicked(this.view, Integer.valueOf(i));
    }

    @Override
    public final void onClear() {
        // Null empties the start value, and commitValue then sets the row's interval to null.
        TimeIntervalRow.TimeIntervalRowView.onStartPicked(this.view, null);
    }

    @Override
    public final void onDismissed() {
        this.view.startEditText.clearFocus();
    }
}
