/*
 * Connects a duration alert to a duration row: confirming turns the two picker positions into a
 * Duration, stores it on the row and notifies the row's change listener, dismissing clears focus
 * from the row's text input, and cancelling goes to AlertListenerDefaults.
 */
package com.telviren.mobile.android.telviren.ui.pickers.duration;

import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DurationRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DurationRow$DurationRowView$1;
import com.telviren.mobile.android.telviren.utils.Duration;

import shared.core.app.base.ui.alerts.defaults.AlertListenerDefaults;

public final class DurationPickerAlertListener implements Alert.Listener {
    public final DurationPickerDialogFragment.Listener listener;
    public final DurationPickerView view;

    public DurationPickerAlertListener(DurationPickerDialogFragment.Listener listener, DurationPickerView durationPickerView) {
        this.listener = listener;
        this.view = durationPickerView;
    }

    @Override
    public void onCancel(Alert alert) {
        AlertListenerDefaults.onCancel(this, alert);
    }

    @Override
    public void onConfirm(Alert alert) {
        // A null listener makes confirm and dismiss no-ops; any other listener must be a
        // DurationRow$DurationRowView$1 or the casts throw ClassCastException.
        if (this.listener != null) {
            int hourOption = this.view.hourPicker.getSelectedOption();
            int minuteOption = this.view.minutePicker.getSelectedOption();
            Duration.Unit unit = Duration.Unit.HOUR;
            // The hour index is used directly as the count, so hour index 2 and minute index 3
            // give 2 HOUR units with 15 MINUTE units added.
            Duration duration = new Duration(hourOption, unit);
            // The minute picker steps in five-minute increments
            duration.add(minuteOption * 5, Duration.Unit.MINUTE);
            // Store the picked duration on the row and notify the row's value listener
            BaseRow row = (DurationRow) ((DurationRow$DurationRowView$1) this.listener).this$0.row;
            // The Duration is complete before it is stored, so the change listener never sees it
            // without its minutes.
            row.value = duration;
            Row.OnValueChangeListener onValueChangeListener = row.onValueChangeListener;
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(row);
            }
        }
    }

    @Override
    public void onDismiss() {
        if (this.listener != null) {
            ((DurationRow$DurationRowView$1) this.listener).this$0.textInput.clearFocus();
        }
    }
}
