/*
 * Form dialog that stores five appointment-status checkboxes as local calendar preferences.
 * updateEmptyState injects CalendarPreferences and builds one section: a header plus one
 * CheckBoxRow per RowId, each with a CalendarPreferencesRowSetup that has its own index. clearForm
 * reads the checkbox values by row id and writes each to its matching preference key. It then
 * shows success with no message and tracks the choices as one analytics event. No network request
 * is made, so success is shown right after the writes.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import javax.inject.Inject;
import android.util.SparseArray;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent;
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType;
import com.telviren.mobile.android.telviren.analytics.events.UpdateCalendarPreferencesEvent;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.preferences.CalendarPreferences;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CheckBoxRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;

import app.mapping2.CalendarPreferencesRowSetup;

public class CalendarPreferencesFormDialogFragment extends FormDialogFragment {

    @Inject
    public CalendarPreferences calendarPreferences;

    @Override
    public final void clearForm() {
        SparseArray<Object> valuesById = getRowsById();
        // Values come back boxed and may be null when a row has no value. The null checks below
        // turn null, unchecked and false all into a stored false.
        Boolean requested = (Boolean) valuesById.get(RowId.REQUESTED.id());
        Boolean cancelled = (Boolean) valuesById.get(RowId.CANCELLED.id());
        Boolean confirmed = (Boolean) valuesById.get(RowId.CONFIRMED.id());
        Boolean completed = (Boolean) valuesById.get(RowId.COMPLETED.id());
        Boolean noShow = (Boolean) valuesById.get(RowId.NO_SHOW.id());
        // Each value is written under the preference key with the same name as its row, in RowId
        // order.
        calendarPreferences.setBoolean(CalendarPreferences.Key.REQUESTED,
            requested != null && requested);
        calendarPreferences.setBoolean(CalendarPreferences.Key.CANCELLED,
            cancelled != null && cancelled);
        calendarPreferences.setBoolean(CalendarPreferences.Key.CONFIRMED,
            confirmed != null && confirmed);
        calendarPreferences.setBoolean(CalendarPreferences.Key.COMPLETED,
            completed != null && completed);
        calendarPreferences.setBoolean(CalendarPreferences.Key.NO_SHOW,
            noShow != null && noShow);

        // Called right after the writes, with null as the message.
        showSuccess(null);
        AnalyticEvent analyticEvent =
            new UpdateCalendarPreferencesEvent(AnalyticsEventType.UPDATE_CALENDAR_PREFERENCES);
        analyticEvent.putBoolean("requested", requested != null && requested);
        // The declined entry is always sent as false, because the form has no row for it.
        analyticEvent.putBoolean("declined", false);
        analyticEvent.putBoolean("cancelled", cancelled != null && cancelled);
        analyticEvent.putBoolean("confirmed", confirmed != null && confirmed);
        analyticEvent.putBoolean("completed", completed != null && completed);
        analyticEvent.putBoolean("no_show", noShow != null && noShow);
        analytics.track(analyticEvent);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.form_calendar_preferences_title);
    }

    @Override
    public final void updateEmptyState() {
        // Injection runs before the rows are built, so calendarPreferences is available to
        // clearForm; each row setup is given this form.
        App.appComponent.injectCalendarPreferencesForm(this);
        Section.Builder rowSectionBuilder = new Section.Builder();
        // The header takes index 0 and the five rows take 1 to 5, in the same order as RowId.
        rowSectionBuilder.section.header = new SectionHeader(new CalendarPreferencesRowSetup(
                this, 0));
        rowSectionBuilder.section.addRow(new CheckBoxRow(RowId.REQUESTED.id(),
            new CalendarPreferencesRowSetup(this, 1)));
        rowSectionBuilder.section.addRow(new CheckBoxRow(RowId.CANCELLED.id(),
            new CalendarPreferencesRowSetup(this, 2)));
        rowSectionBuilder.section.addRow(new CheckBoxRow(RowId.CONFIRMED.id(),
            new CalendarPreferencesRowSetup(this, 3)));
        rowSectionBuilder.section.addRow(new CheckBoxRow(RowId.COMPLETED.id(),
            new CalendarPreferencesRowSetup(this, 4)));
        rowSectionBuilder.section.addRow(new CheckBoxRow(RowId.NO_SHOW.id(),
            new CalendarPreferencesRowSetup(this, 5)));

        Section rowSection = rowSectionBuilder.section;

        addSection(rowSection);
    }

    public enum RowId implements FormId {

        REQUESTED,
        CANCELLED,
        CONFIRMED,
        COMPLETED,
        NO_SHOW
    }
}
