/*
 * Configures two rows of the location hours section from the fragment's barber hours, picking the
 * row by the index given at construction. Index 0 is the Sunday break row, and any other index is
 * the break-hours header row.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

/**
 * A utility class to group together {@link Row.OnSetupRowListener}s for rows of the location
 * hours form section.
 */
public final class LocationHoursRowListener implements Row.OnSetupRowListener {

    public final LocationInfoFormDialogFragment fragment;

    public final int caseIndex;

    public LocationHoursRowListener(LocationInfoFormDialogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onSetupRow(Row row) {
        // caseIndex is fixed at construction, and any value other than 0 falls through to the
        // header case.
        switch (caseIndex) {
            case 0: {
                row.setTitle(fragment.getString(R.string.weekday_sunday));
                // The row shows Sunday's break but stays hidden unless Sunday itself has hours, so
                // a break is never shown for a closed day; with null hours the value is null and
                // the row is hidden.
                row.setValue(fragment.barber.hours == null ? null : fragment.barber.hours.getSundayBreak());
                row.setHidden(fragment.barber.hours == null || fragment.barber.hours.getSunday() == null);
                return;
            }
            default: {
                row.setTitle(fragment.getString(R.string.form_location_info_section_header_break_hours));
                if (fragment.barber.hours == null) {
                    row.setHidden(true);
                } else {
                    // Shown when at least one day has hours. For example, with only Wednesday set
                    // the OR is true, so setHidden(false) is called.
                    row.setHidden(!(fragment.barber.hours.getSunday() != null
                            || fragment.barber.hours.getMonday() != null
                            || fragment.barber.hours.getTuesday() != null
                            || fragment.barber.hours.getWednesday() != null
                            || fragment.barber.hours.getThursday() != null
                            || fragment.barber.hours.getFriday() != null
                            || fragment.barber.hours.getSaturday() != null));
                }
            }
        }
    }
}
