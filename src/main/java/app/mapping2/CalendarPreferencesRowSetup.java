/*
 * Each instance sets up one row of the calendar preferences form, picked by the variant given at
 * construction. Variant 0 is the filters header, and variants 1 to 4 are the requested, cancelled,
 * confirmed and completed check boxes. Any other value configures the no-show check box. Status
 * rows read their initial checked state from the fragment's calendarPreferences store when
 * onSetupRow runs, so that store must be non-null by then.
 */
package app.mapping2;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.preferences.CalendarPreferences;
import com.telviren.mobile.android.telviren.ui.forms.CalendarPreferencesFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CheckBoxRow;

/**
 * Initializes the filters header and the status check box rows within the Calendar Preferences form.
 * Each status row sets a descriptive title, binds the row to a specific
 * preference key from the CalendarPreferences store and applies the status color.
 */
public final class CalendarPreferencesRowSetup implements Row.OnSetupRowListener {
    /**
     * Chooses the branch taken in onSetupRow; it is final, so one instance always configures the
     * same row.
     */
    public final int variant;
    /**
     * Supplies localized strings and, for status rows, the preferences store; both are read
     * through this reference on every setup call.
     */
    public final CalendarPreferencesFormDialogFragment fragment;

    public CalendarPreferencesRowSetup(CalendarPreferencesFormDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    // Configures the filters header and the check box rows for appointment statuses.
    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnSetupRowListener
    public final void onSetupRow(Row row) {
        // Values outside 0 to 4, such as 5 or -1, all fall to the default branch and configure the
        // no-show row.
        switch (this.variant) {
            case 0:
                // The header branch only sets a title and never casts, so it works with any Row
                // type.
                row.setTitle(this.fragment.getString(R.string.form_calendar_preferences_section_header_filters));
                break;
            case 1:
                CalendarPreferencesFormDialogFragment form = this.fragment;
                row.setTitle(form.getString(R.string.form_calendar_preferences_title_requested));
                // The row mirrors the stored flag for this status key, and no value-change
                // listener is attached here. The cast that follows needs a CheckBoxRow; any other
                // type throws ClassCastException after the title and value are already set.
                row.setValue(form.calendarPreferences.getBoolean(CalendarPreferences.Key.REQUESTED));
                ((CheckBoxRow) row).setColors(R.color.accent_yellow, R.color.accent_yellow);
                break;
            case 2:
                CalendarPreferencesFormDialogFragment form2 = this.fragment;
                row.setTitle(form2.getString(R.string.form_calendar_preferences_title_cancelled));
                row.setValue(form2.calendarPreferences.getBoolean(CalendarPreferences.Key.CANCELLED));
                ((CheckBoxRow) row).setColors(R.color.accent_red, R.color.accent_red);
                break;
            case 3:
                CalendarPreferencesFormDialogFragment form3 = this.fragment;
                row.setTitle(form3.getString(R.string.form_calendar_preferences_title_confirmed));
                row.setValue(form3.calendarPreferences.getBoolean(CalendarPreferences.Key.CONFIRMED));
                ((CheckBoxRow) row).setColors(R.color.accent_blue, R.color.accent_blue);
                break;
            case 4:
                CalendarPreferencesFormDialogFragment form4 = this.fragment;
                row.setTitle(form4.getString(R.string.form_calendar_preferences_title_completed));
                row.setValue(form4.calendarPreferences.getBoolean(CalendarPreferences.Key.COMPLETED));
                ((CheckBoxRow) row).setColors(R.color.accent_green, R.color.accent_green);
                break;
            default:
                CalendarPreferencesFormDialogFragment form5 = this.fragment;
                row.setTitle(form5.getString(R.string.form_calendar_preferences_title_no_show));
                row.setValue(form5.calendarPreferences.getBoolean(CalendarPreferences.Key.NO_SHOW));
                ((CheckBoxRow) row).setColors(R.color.accent_silver, R.color.accent_silver);
                break;
        }
    }
}
