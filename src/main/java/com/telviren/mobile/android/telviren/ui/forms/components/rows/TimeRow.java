/*
 * Shows a single time-of-day form row whose value is set through a modal time picker instead of
 * typing. Gaining focus opens the picker seeded with the current value, a chosen time is written
 * to the row, and dismissal drops focus; both the display and the edit text use the long
 * time-of-day format.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.modals.picker.TimePickerModalDialogFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat;

public final class TimeRow extends BaseTextInputRow<Integer, TimeRow.TimeRowView> {

    public TimeRow(int rowId, Row.OnSetupRowListener onSetupRowListener) {
        super(rowId, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        TimeRowView view = new TimeRowView(context, this);
        // With the text watcher flag off and input type TYPE_NULL, the value changes only from the
        // picker, not from typed text.
        view.textWatcherEnabled = false;
        view.textInput.setInputType(InputType.TYPE_NULL);
        return view;
    }

    public static final class TimeRowView extends BaseTextInputRow.BaseTextInputRowView<Integer, TimeRow> {

        public TimeRowView(Context context, Row row) {
            super(context, row);
        }

        @Override
        public final String formatValue(Object value) {
            Integer numericValue = (Integer) value;
            // A null value shows as an empty string, here and in formatEditValue.
            return (numericValue == null) ? "" : TimeFormat.formatTimeOfDay(numericValue, TimeFormat.Style.LONG);
        }

        @Override
        public final String formatEditValue(Object value) {
            Integer numericValue = (Integer) value;
            return (numericValue == null) ? "" : TimeFormat.formatTimeOfDay(numericValue, TimeFormat.Style.LONG);
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            super.onFocusChange(view, hasFocus);
            if (hasFocus) {
                // Runs on both gain and loss of focus, but only a gain opens the picker; a null
                // title becomes an empty string and a null value starts the picker at 0.
                this.getActivity().showDialogFragment(TimePickerModalDialogFragment.newInstance(this.getContext(), this.row.title == null ? "" : this.row.title.toString(), this.row.value == null ? 0 : this.row.value, false, new TimePickerModalDialogFragment.Listener() {
                    @Override
                    public void onTimeSelected(int time) {
                        row.setValue(time);
                    }

                    @Override
                    public void onClear() {
                    }

                    @Override
                    public void onDismissed() {
                        // Clearing focus lets a later tap gain focus again and so reopen the
                        // picker.
                        textInput.clearFocus();
                    }
                }));
            }

        }
    }
}
