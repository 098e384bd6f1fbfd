/*
 * Keeps a form's chosen services in step with its service rows and then refreshes the views that
 * depend on them. On a change, a checked row adds its service. In single-select mode the list is
 * first cleared and the other rows in the services section are each passed to a RowValueResetter.
 * An unchecked row removes its service. Availability, recurring dates and the summary are then
 * reloaded, and the tip row as well on the booking form. onSetupRow picks the services header
 * title.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ServiceRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;

import app.mapping2.RowValueResetter;


/**
 * For onValueChanged, kind 1 means the booking form and any other kind casts to
 * CreateEventFormDialogFragment. onSetupRow always casts to
 * BookAppointmentFormDialogFragment.
 */
public final class ServiceRowListener implements Row.OnSetupRowListener, Row.OnValueChangeListener {

    public final int kind;
    public final FormDialogFragment fragment;
    /**
     * Decides whether checking a row adds to the list or replaces it.
     */
    public final boolean multiSelect;

    public ServiceRowListener(FormDialogFragment fragment, boolean multiSelect, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.multiSelect = multiSelect;
    }

    @Override
    public void onValueChanged(Row row) {
        switch (kind) {
            case 1: {
                BookAppointmentFormDialogFragment fragment = (BookAppointmentFormDialogFragment) this.fragment;
                // Reads the row's checked state after the change has been applied.
                if (((ServiceRow) row).checked) {
                    if (multiSelect) {
                        fragment.services.add((Appointment.Service) row.getValue());
                    } else {
                        // Clearing before adding leaves exactly one service in single-select mode.
                        fragment.services.clear();
                        fragment.services.add((Appointment.Service) row.getValue());
                        // Every row in servicesSection is passed to a RowValueResetter built from
                        // the changed row and 0.
                        fragment.servicesSection.rows.stream().forEach(new RowValueResetter(row, 0));
                    }
                } else {
                    // Removes by equality with the row's value; nothing changes if that service is
                    // absent.
                    fragment.services.remove(row.getValue());
                }
                fragment.loadAvailability();
                fragment.updateRecurringDates();
                // Only the booking form refreshes a tip row after services change.
                fragment.updateTipRow();
                fragment.updateSummary();
            } break;
            default: {
                CreateEventFormDialogFragment fragment = (CreateEventFormDialogFragment) this.fragment;
                if (((ServiceRow) row).checked) {
                    if (multiSelect) {
                        fragment.services.add((Appointment.Service) row.getValue());
                    } else {
                        fragment.services.clear();
                        fragment.services.add((Appointment.Service) row.getValue());
                        // The event form finds its services section by SectionId rather than
                        // through a field.
                        Section section =
                            fragment.findSection(CreateEventFormDialogFragment.SectionId.SERVICES.id());
                        // Same reset as the booking branch, built with 1 instead of 0.
                        section.rows.stream().forEach(new RowValueResetter(row, 1));
                    }
                } else {
                    fragment.services.remove(row.getValue());
                }
                fragment.loadAvailability();
                fragment.updateRecurringDates();
                fragment.updateSummary();
            }
        }
    }

    @Override
    public void onSetupRow(Row row) {
        BookAppointmentFormDialogFragment fragment = (BookAppointmentFormDialogFragment) this.fragment;
        // With no barber services, the title says so. Otherwise it uses the plural header when
        // multiSelect is true and the singular header when it is false.
        row.setTitle(fragment.barber.services.isEmpty() ?
            fragment.getString(R.string.form_book_appointment_section_header_no_services) :
            multiSelect ?
                fragment.getString(R.string.form_book_appointment_section_header_services) :
                fragment.getString(R.string.form_book_appointment_section_header_service));
    }
}
