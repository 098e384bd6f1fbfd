/*
 * Handles the buttons of an option picker alert by writing the chosen option into the row behind
 * the listener. On confirm it reads the selected index from the OptionPickerView, reaches the
 * OptionsPickerRow through the listener's enclosing row view, and sets the value; on dismiss it
 * clears that row view's text input focus. Both do nothing without a listener.
 */
package com.telviren.mobile.android.telviren.ui.pickers.option;

import desugared.alert.listener.defaults.methods.neutral.helpers.AlertListenerDefaults;

import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow$OptionsPickerRowView$1;

public final class OptionPickerAlertListener implements Alert.Listener {
    public final OptionPickerDialogFragment.Listener listener;
    public final OptionPickerView optionPickerView;

    public OptionPickerAlertListener(OptionPickerDialogFragment.Listener listener,
            OptionPickerView optionPickerView) {
        this.listener = listener;
        this.optionPickerView = optionPickerView;
    }

    @Override
    public void onConfirm(Alert dialog) {
        OptionPickerDialogFragment.Listener listener = this.listener;
        if (listener != null) {
            int selectedOption = this.optionPickerView.picker.getSelectedOption();
            // The cast requires the listener to be the row view's own anonymous listener; another
            // Listener type throws ClassCastException.
            OptionsPickerRow optionsPickerRow = (OptionsPickerRow)
                    ((OptionsPickerRow$OptionsPickerRowView$1) listener).this$0.row;
            Object[] options = optionsPickerRow.options;
            // Skips null options and an index past the end, so index 3 with three options leaves
            // the value unchanged.
            if (options != null && options.length > selectedOption) {
                optionsPickerRow.setValue(options[selectedOption]);
            }
        }
    }

    @Override
    public void onNeutral(Alert dialog) {
        // Defers to the shared default neutral handling.
        AlertListenerDefaults.onNeutral(this, dialog);
    }

    @Override
    public void onDismiss() {
        OptionPickerDialogFragment.Listener listener = this.listener;
        if (listener != null) {
            ((OptionsPickerRow$OptionsPickerRowView$1) listener).this$0.textInput.clearFocus();
        }
    }
}
