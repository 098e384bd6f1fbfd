/*
 * Sets up the weekday hour rows of the service form, one weekday per mode. Mode 0 is Friday, 1
 * Saturday, 2 Sunday, 3 Monday, 4 Tuesday, 5 Wednesday, and any other mode Thursday. Each branch
 * runs the same steps in the same order. It sets the title from the weekday abbreviation and the
 * value from the matching getter on the service's hours, then visibility, the checked state, and
 * the start and end hints. The open flag decides whether the row is filled and shown. The
 * service's hours are read only when open is true.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.WeekdayHoursRow;

public final class ServiceWeekdayHoursRowListener implements Row.OnSetupRowListener {
    // Selects the weekday whose row this listener sets up
    public final int mode;
    /**
     * When true, the fragment's service and its hours must be non-null, because every branch
     * dereferences them.
     */
    public final boolean open;
    public final ServiceFormDialogFragment fragment;

    /**
     * When open is false, every day row is set up empty, hidden and unchecked.
     */
    public ServiceWeekdayHoursRowListener(ServiceFormDialogFragment serviceFormDialogFragment, boolean open, int mode) {
        this.mode = mode;
        this.fragment = serviceFormDialogFragment;
        this.open = open;
    }

    @Override
    public final void onSetupRow(Row row) {
        ServiceFormDialogFragment serviceFormDialogFragment = this.fragment;
        // These locals are reset on every call, and each branch changes each of them at most once.
        boolean checked = false;
        boolean visible = true;
        boolean open = this.open;
        switch (this.mode) {
            case 0:
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_friday));
                // When the service is not open the value is null, so the row holds no hours.
                row.setValue(open ? serviceFormDialogFragment.service.hours.getFriday() : null);
                if (!open) {
                    visible = false;
                }
                row.setHidden(!visible);
                WeekdayHoursRow weekdayHoursRow = (WeekdayHoursRow) row;
                // The row is checked only when open and the day has hours. A day with null hours
                // stays visible but unchecked. Example: open with getFriday() returning null gives
                // a row that is shown, unchecked, with a null value.
                if (open && serviceFormDialogFragment.service.hours.getFriday() != null) {
                    checked = true;
                }
                weekdayHoursRow.setChecked(checked);
                // The hints are resolved through getContext(), while the title uses the fragment's
                // own getString; both read string resources.
                weekdayHoursRow.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
            case 1:
                // Same steps as the Friday branch, reading getSaturday.
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_saturday));
                row.setValue(open ? serviceFormDialogFragment.service.hours.getSaturday() : null);
                if (!open) {
                    visible = false;
                }
                row.setHidden(!visible);
                WeekdayHoursRow weekdayHoursRow2 = (WeekdayHoursRow) row;
                if (open && serviceFormDialogFragment.service.hours.getSaturday() != null) {
                    checked = true;
                }
                weekdayHoursRow2.setChecked(checked);
                weekdayHoursRow2.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
            case 2:
                // Same steps, reading getSunday.
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_sunday));
                row.setValue(open ? serviceFormDialogFragment.service.hours.getSunday() : null);
                if (!open) {
                    visible = false;
                }
                row.setHidden(!visible);
                WeekdayHoursRow weekdayHoursRow3 = (WeekdayHoursRow) row;
                if (open && serviceFormDialogFragment.service.hours.getSunday() != null) {
                    checked = true;
                }
                weekdayHoursRow3.setChecked(checked);
                weekdayHoursRow3.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
            case 3:
                // Same steps, reading getMonday.
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_monday));
                row.setValue(open ? serviceFormDialogFragment.service.hours.getMonday() : null);
                if (!open) {
                    visible = false;
                }
                row.setHidden(!visible);
                WeekdayHoursRow weekdayHoursRow4 = (WeekdayHoursRow) row;
                if (open && serviceFormDialogFragment.service.hours.getMonday() != null) {
                    checked = true;
                }
                weekdayHoursRow4.setChecked(checked);
                weekdayHoursRow4.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
            case 4:
                // Same steps, reading getTuesday.
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_tuesday));
                row.setValue(open ? serviceFormDialogFragment.service.hours.getTuesday() : null);
                if (!open) {
                    visible = false;
                }
                row.setHidden(!visible);
                WeekdayHoursRow weekdayHoursRow5 = (WeekdayHoursRow) row;
                if (open && serviceFormDialogFragment.service.hours.getTuesday() != null) {
                    checked = true;
                }
                weekdayHoursRow5.setChecked(checked);
                weekdayHoursRow5.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
            case 5:
                // Same steps, reading getWednesday.
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_wednesday));
                row.setValue(open ? serviceFormDialogFragment.service.hours.getWednesday() : null);
                if (!open) {
                    visible = false;
                }
                row.setHidden(!visible);
                WeekdayHoursRow weekdayHoursRow6 = (WeekdayHoursRow) row;
                if (open && serviceFormDialogFragment.service.hours.getWednesday() != null) {
                    checked = true;
                }
                weekdayHoursRow6.setChecked(checked);
                weekdayHoursRow6.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
            // Any mode outside 0 to 5 gets Thursday, reading getThursday.
            default:
                row.setTitle(serviceFormDialogFragment.getString(R.string.weekday_abbreviation_thursday));
                row.setValue(open ? serviceFormDialogFragment.service.hours.getThursday() : null);
                if (!open) {
                    visible = false;
                }
                row.setHidden(!visible);
                WeekdayHoursRow weekdayHoursRow7 = (WeekdayHoursRow) row;
                if (open && serviceFormDialogFragment.service.hours.getThursday() != null) {
                    checked = true;
                }
                weekdayHoursRow7.setChecked(checked);
                weekdayHoursRow7.setHints(serviceFormDialogFragment.getContext().getString(R.string.placeholder_start), serviceFormDialogFragment.getContext().getString(R.string.placeholder_end));
                return;
        }
    }
}
