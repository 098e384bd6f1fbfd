/*
 * A listener attached to a NumberPicker that routes value changes into the static handlers of
 * DatePickerView. Kind 0 is the year wheel, 1 is the month wheel and anything else is the day
 * wheel; only the new value is passed on.
 */
package app.picker;

import com.shawnlin.numberpicker.NumberPicker;
import com.telviren.mobile.android.telviren.ui.pickers.DatePickerView;

public final class DatePickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final DatePickerView view;

    public DatePickerValueListener(DatePickerView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    // Forwards the new value to the view callback selected by kind.
    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch(kind) {
            case 0:
            DatePickerView.onYearChanged(view, newVal);
        break;
            case 1:
            DatePickerView.onMonthChanged(view, newVal);
        break;
            // Any kind above 1 or below 0 is treated as the day wheel.
            default:
            DatePickerView.onDayChanged(view, newVal);
        break;
        }
    }
}
