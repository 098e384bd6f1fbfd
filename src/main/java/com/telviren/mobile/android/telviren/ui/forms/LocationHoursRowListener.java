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
        switch (caseIndex) {
            // Index 0 sets up the Sunday break-hours row, hidden while Sunday has no opening
            // hours.
            case 0: {
                row.setTitle(fragment.getString(R.string.weekday_sunday));
                row.setValue(fragment.barber.hours == null ? null : fragment.barber.hours.getSundayBreakHours());
                row.setHidden(fragment.barber.hours == null || fragment.barber.hours.getSundayHours() == null);
                return;
            }
            // Any other index sets up the break-hours header row. It is hidden when there are no
            // hours or every day is closed; one open day is enough to show it.
            default: {
                row.setTitle(fragment.getString(R.string.form_location_info_section_header_break_hours));
                if (fragment.barber.hours == null) {
                    row.setHidden(true);
                } else {
                    row.setHidden(!(fragment.barber.hours.getSundayHours() != null
                            || fragment.barber.hours.getMondayHours() != null
                            || fragment.barber.hours.getTuesdayHours() != null
                            || fragment.barber.hours.getWednesdayHours() != null
                            || fragment.barber.hours.getThursdayHours() != null
                            || fragment.barber.hours.getFridayHours() != null
                            || fragment.barber.hours.getSaturdayHours() != null));
                }
            }
        }
    }
}
