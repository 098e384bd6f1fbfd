/*
 * Wires rows of the appointment reschedule form to its dialog fragment. onSetupRow configures one
 * row chosen by mode. Mode 1 is the time picker, which gets its empty text and an optional
 * time-zone hint. Any other mode gets a singular or plural services header. onValueChanged reacts
 * to a new date by refreshing the summary and asking the fragment's barber service for that day's
 * availability, passing a RescheduleAppointmentFormDialogFragment$1 callback. All state lives in
 * the fragment; this class only reads it and pushes values into rows and views.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SinglePillPickerRow;
import com.telviren.mobile.android.telviren.utils.DateUtils;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;

import java.util.ArrayList;
import java.util.Locale;

public final class RescheduleAppointmentRowListener implements Row.OnValueChangeListener, Row.OnSetupRowListener {
    // Selects which row this listener sets up
    public final int mode;
    /**
     * Shared by every mode; it supplies the appointment, the selected date, the summary view and
     * the availability row that both callbacks use.
     */
    public final RescheduleAppointmentFormDialogFragment fragment;

    public RescheduleAppointmentRowListener(RescheduleAppointmentFormDialogFragment rescheduleAppointmentFormDialogFragment, int i) {
        this.mode = i;
        this.fragment = rescheduleAppointmentFormDialogFragment;
    }

    @Override
    public void onValueChanged(Row row) {
        RescheduleAppointmentFormDialogFragment fragment = this.fragment;
        // The summary shows the date with an unpadded month and day and a two-digit year, and the
        // weekday as its enum name, such as MONDAY; the last argument passed is false.
        fragment.summaryView.updateSummary(fragment.getSelectedDate().format(DateTimeFormatter.ofPattern("M/d/yy")), fragment.getSelectedDate().getDayOfWeek().toString().toUpperCase(Locale.ROOT), false);
        final LocalDate selectedDate = this.fragment.getSelectedDate();
        final RescheduleAppointmentFormDialogFragment rescheduleAppointmentFormDialogFragment = this.fragment;
        // Reload the available times for the newly selected date
        rescheduleAppointmentFormDialogFragment.availabilityRow.setState(Loadable.State.LOADING);
        // The availability row is set to LOADING before the request is sent. The request carries
        // the barber, a new list holding the appointment's services, and the appointment id. The
        // callback is built with the same selectedDate read above.
        rescheduleAppointmentFormDialogFragment.barberService.getAvailability(rescheduleAppointmentFormDialogFragment.appointment.barber, selectedDate, new ArrayList<>(rescheduleAppointmentFormDialogFragment.appointment.services), rescheduleAppointmentFormDialogFragment.appointment.id, new RescheduleAppointmentFormDialogFragment$1(rescheduleAppointmentFormDialogFragment, selectedDate));
    }

    @Override
    public void onSetupRow(Row row) {
        int i = 0;
        int i2 = this.mode;
        RescheduleAppointmentFormDialogFragment rescheduleAppointmentFormDialogFragment = this.fragment;
        switch (i2) {
            // Every mode other than 1 ends here. More than one service picks the plural header;
            // one or zero picks the singular one.
            default:
                if (rescheduleAppointmentFormDialogFragment.appointment.services.size() > 1) {
                    i = R.string.form_reschedule_appointment_section_header_services;
                } else {
                    i = R.string.form_reschedule_appointment_section_header_service;
                }
                row.setTitle(rescheduleAppointmentFormDialogFragment.getString(i));
                return;
            case 1:
                SinglePillPickerRow singlePillPickerRow = (SinglePillPickerRow) row;
                // The empty-state text is assigned as a field, so refreshView is called to make
                // the row show it.
                singlePillPickerRow.emptyStateText = rescheduleAppointmentFormDialogFragment.getString(R.string.form_row_pill_picker_empty_title_times);
                singlePillPickerRow.refreshView();
                String str = null;
                // Show the barber's time zone when it differs from the device's
                if (rescheduleAppointmentFormDialogFragment.appointment.barber.address != null && !DateUtils.haveSameZoneName(rescheduleAppointmentFormDialogFragment.appointment.barber.address.timeZone, ZoneId.systemDefault())) {
                    str = rescheduleAppointmentFormDialogFragment.getString(R.string.form_reschedule_appointment_hint_date_time, rescheduleAppointmentFormDialogFragment.appointment.barber.address.timeZone.getDisplayName(TextStyle.SHORT, Locale.US));
                }
                // str stays null when the barber has no address or the two zones share a name, so
                // the subtitle is set to null in those cases. Otherwise the hint embeds the barber
                // zone's short name, formatted for US English.
                row.setSubtitle(str);
                return;
        }
    }
}
