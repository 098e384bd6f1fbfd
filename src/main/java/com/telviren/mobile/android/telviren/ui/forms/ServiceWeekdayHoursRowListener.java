package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.WeekdayHoursRow;

/**
 * Modes 0 to 5 map to Friday, Saturday, Sunday, Monday, Tuesday and Wednesday in that order, and
 * any other mode maps to Thursday. This order does not follow DayOfWeek numbering.
 */
public final class ServiceWeekdayHoursRowListener implements Row.OnSetupRowListener {
    // Selects the weekday whose row this listener sets up
    public final int mode;
    public final boolean open;
    public final ServiceFormDialogFragment fragment;

    /**
     * When z is false, every day row is set up empty, hidden and unchecked.
     */
    public ServiceWeekdayHoursRowListener(ServiceFormDialogFragment serviceFormDialogFragment, boolean z, int i) {
        this.mode = i;
        this.fragment = serviceFormDialogFragment;
        this.open = z;
    }

    @Override
    public final void onSetupRow(Row row) {
        int i = this.mode;
        ServiceFormDialogFragment serviceFormDialogFragment = this.fragment;
        boolean z = false;
        boolean z2 = true;
        // When open is false, service and premiumHours are never read, so they may be null. When
        // open is true, both must be non-null, otherwise the getters throw a NullPointerException.
        boolean z3 = this.open;
        switch (i) {
            case 0:
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_friday));
                row.setValue(z3 ? serviceFormDialogFragment.service.hours.getFriday() : null);
                if (!z3) {
                    z2 = false;
                }
                // The row is visible exactly when open is true.
                row.setHidden(!z2);
                WeekdayHoursRow weekdayHoursRow = (WeekdayHoursRow) row;
                // A day counts as checked only when open is true and that day has hours. A day
                // with null hours is shown but left unchecked.
                if (z3 && serviceFormDialogFragment.service.hours.getFriday() != null) {
                    z = true;
                }
                weekdayHoursRow.setChecked(z);
                // The hints come from getContext(), which returns null once the fragment is
                // detached, so setup must run while the fragment is attached.
                weekdayHoursRow.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
            case 1:
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_saturday));
                row.setValue(z3 ? serviceFormDialogFragment.service.hours.getSaturday() : null);
                if (!z3) {
                    z2 = false;
                }
                row.setHidden(!z2);
                WeekdayHoursRow weekdayHoursRow2 = (WeekdayHoursRow) row;
                if (z3 && serviceFormDialogFragment.service.hours.getSaturday() != null) {
                    z = true;
                }
                weekdayHoursRow2.setChecked(z);
                weekdayHoursRow2.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
            case 2:
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_sunday));
                row.setValue(z3 ? serviceFormDialogFragment.service.hours.getSunday() : null);
                if (!z3) {
                    z2 = false;
                }
                row.setHidden(!z2);
                WeekdayHoursRow weekdayHoursRow3 = (WeekdayHoursRow) row;
                if (z3 && serviceFormDialogFragment.service.hours.getSunday() != null) {
                    z = true;
                }
                weekdayHoursRow3.setChecked(z);
                weekdayHoursRow3.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
            case 3:
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_monday));
                row.setValue(z3 ? serviceFormDialogFragment.service.hours.getMonday() : null);
                if (!z3) {
                    z2 = false;
                }
                row.setHidden(!z2);
                WeekdayHoursRow weekdayHoursRow4 = (WeekdayHoursRow) row;
                if (z3 && serviceFormDialogFragment.service.hours.getMonday() != null) {
                    z = true;
                }
                weekdayHoursRow4.setChecked(z);
                weekdayHoursRow4.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
            case 4:
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_tuesday));
                row.setValue(z3 ? serviceFormDialogFragment.service.hours.getTuesday() : null);
                if (!z3) {
                    z2 = false;
                }
                row.setHidden(!z2);
                WeekdayHoursRow weekdayHoursRow5 = (WeekdayHoursRow) row;
                if (z3 && serviceFormDialogFragment.service.hours.getTuesday() != null) {
                    z = true;
                }
                weekdayHoursRow5.setChecked(z);
                weekdayHoursRow5.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
            case 5:
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_wednesday));
                row.setValue(z3 ? serviceFormDialogFragment.service.hours.getWednesday() : null);
                if (!z3) {
                    z2 = false;
                }
                row.setHidden(!z2);
                WeekdayHoursRow weekdayHoursRow6 = (WeekdayHoursRow) row;
                if (z3 && serviceFormDialogFragment.service.hours.getWednesday() != null) {
                    z = true;
                }
                weekdayHoursRow6.setChecked(z);
                weekdayHoursRow6.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
            default:
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_thursday));
                row.setValue(z3 ? serviceFormDialogFragment.service.hours.getThursday() : null);
                if (!z3) {
                    z2 = false;
                }
                row.setHidden(!z2);
                WeekdayHoursRow weekdayHoursRow7 = (WeekdayHoursRow) row;
                if (z3 && serviceFormDialogFragment.service.hours.getThursday() != null) {
                    z = true;
                }
                weekdayHoursRow7.setChecked(z);
                weekdayHoursRow7.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
        }
    }
}
