/*
 * A listener for the expiration date wheels: kind 0 triggers the month handler and any other kind
 * triggers the year handler. Only the view is passed, so oldVal and newVal are not used here.
 */
package app.picker;

import com.shawnlin.numberpicker.NumberPicker;
import com.telviren.mobile.android.telviren.ui.pickers.ExpirationDatePickerView;

public final class ExpirationDatePickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final ExpirationDatePickerView view;

    public ExpirationDatePickerValueListener(ExpirationDatePickerView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    // Notifies the view callback selected by kind; the picked values are read by the view itself.
    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch(kind) {
            case 0:
            ExpirationDatePickerView.onMonthChanged(view);
        break;
            // For example, kind 1 and kind -1 both route to the year handler.
            default:
            ExpirationDatePickerView.onYearChanged(view);
        break;
        }
    }
}
