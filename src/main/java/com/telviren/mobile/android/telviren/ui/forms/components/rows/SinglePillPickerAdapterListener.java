/*
 * Holds a single-choice pill picker row together with its array of option values, as that row's
 * adapter listener.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

public final class SinglePillPickerAdapterListener implements SinglePillPickerRow.Adapter.Listener {
    public final SinglePillPickerRow row;
    public final Object[] options;

    public SinglePillPickerAdapterListener(SinglePillPickerRow singlePillPickerRow, Object[] options) {
        row = singlePillPickerRow;
        this.options = options;
    }

}
