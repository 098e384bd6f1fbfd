/*
 * Configures one service row as a form row is built. It wraps the stored Service in an
 * Appointment.Service value and marks the row set up. It then casts the row to ServiceRow to set
 * description and quantity-picker visibility, pre-checks it when the fragment already holds the
 * service, and attaches check-change and value-change listeners. The two branches differ in
 * whether the description shows, how membership in the fragment's services is tested, and which
 * listener classes and kind codes they attach. All four fields are set once in the constructor and
 * read only in onSetupRow.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ServiceRow;


import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentRowListener;
import app.appointment.filter.AppointmentPredicate;

/**
 * Sets up one service row in either of two appointment forms. Kind 0 means the fragment is a
 * BookAppointmentFormDialogFragment, and any other kind means a
 * CreateEventFormDialogFragment. A mismatch fails the cast with a ClassCastException.
 */
public final class AppointmentServiceRowListener implements Row.OnSetupRowListener {
    /**
     * Selects the branch in onSetupRow: 0 takes the booking path, and every other value takes the
     * event path.
     */
    public final int kind;

    public final Service service;

    /**
     * Copied into the row's showQuantityPicker and also handed to the ServiceRowListener, so one
     * flag drives both.
     */
    public final boolean selected;

    public final FormDialogFragment fragment;

    @Override
    public final void onSetupRow(Row row) {
        switch (this.kind) {
            case 0:
                BookAppointmentFormDialogFragment bookAppointmentFormDialogFragment = (BookAppointmentFormDialogFragment) this.fragment;
                Service service = this.service;
                Appointment.Service service2 = new Appointment.Service(service);
                row.setValue(service2);
                row.markSetUp();
                ServiceRow serviceRow = (ServiceRow) row;
                serviceRow.showDescription = true;
                boolean z = serviceRow.showQuantityPicker = this.selected;
                // Membership here is decided by an AppointmentPredicate built from the service
                // with code 2, not by equals; one match among the fragment's services is enough to
                // pre-check the row.
                if (bookAppointmentFormDialogFragment.services.stream().anyMatch(new AppointmentPredicate(service, 2))) {
                    serviceRow.setChecked(true);
                }
                serviceRow.onCheckedChangeListener = new ServiceRowListener(bookAppointmentFormDialogFragment, z, 1);
                row.setOnValueChangeListener(new BookAppointmentRowListener(bookAppointmentFormDialogFragment, 17));
                return;
            default:
                CreateEventFormDialogFragment createAppointmentFormDialogFragment = (CreateEventFormDialogFragment) this.fragment;
                Service service3 = this.service;
                Appointment.Service service4 = new Appointment.Service(service3);
                row.setValue(service4);
                row.markSetUp();
                ServiceRow serviceRow2 = (ServiceRow) row;
                serviceRow2.showDescription = false;
                boolean z2 = serviceRow2.showQuantityPicker = this.selected;
                // This branch uses contains, so pre-checking needs an element equal to the stored
                // Service under its equals method.
                if (createAppointmentFormDialogFragment.services.contains(service3)) {
                    serviceRow2.setChecked(true);
                }
                serviceRow2.onCheckedChangeListener = new ServiceRowListener(createAppointmentFormDialogFragment, z2, 2);
                // The fully qualified name refers to a class other than the
                // CreateAppointmentRowListener in this package, built here with kind 11.
                row.setOnValueChangeListener(new app.mapping2.CreateAppointmentRowListener(createAppointmentFormDialogFragment, 11));
                return;
        }
    }

    public AppointmentServiceRowListener(FormDialogFragment formDialogFragment, Service service, boolean z, int i) {
        this.kind = i;
        this.fragment = formDialogFragment;
        this.service = service;
        this.selected = z;
    }
}
