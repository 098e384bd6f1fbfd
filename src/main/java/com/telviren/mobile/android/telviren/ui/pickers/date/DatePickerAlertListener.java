/*
 * Connects a date alert to a date row: confirming copies the view's selected date into the row and
 * notifies the row's change listener, dismissing clears focus from the row's text input, and
 * cancelling is handed to AlertListenerDefaults.
 */
package com.telviren.mobile.android.telviren.ui.pickers.date;

import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DateRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DateRow$DateRowView$1;

import org.threeten.bp.LocalDate;

import shared.core.app.base.ui.alerts.defaults.AlertListenerDefaults;

public final class DatePickerAlertListener implements Alert.Listener {
    public final DatePickerDialogFragment.Listener listener;
    public final DatePickerView view;

    public DatePickerAlertListener(DatePickerDialogFragment.Listener listener, DatePickerView datePickerView) {
        this.listener = listener;
        this.view = datePickerView;
    }

    @Override
    public void onCancel(Alert alert) {
        AlertListenerDefaults.onCancel(this, alert);
    }

    @Override
    public void onConfirm(Alert alert) {
        // A null listener turns confirm and dismiss into no-ops; any other listener must be a
        // DateRow$DateRowView$1 or the casts throw ClassCastException.
        if (this.listener != null) {
            LocalDate selectedDate = this.view.getSelectedDate();
            // Store the picked date on the row and notify the row's value listener
            BaseRow row = (DateRow) ((DateRow$DateRowView$1) this.listener).this$0.row;
            // The value is stored before the change listener runs, so the listener reads the new
            // date.
            row.value = selectedDate;
            Row.OnValueChangeListener onValueChangeListener = row.onValueChangeListener;
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(row);
            }
        }
    }

    @Override
    public void onDismiss() {
        if (this.listener != null) {
            ((DateRow$DateRowView$1) this.listener).this$0.textInput.clearFocus();
        }
    }
}
