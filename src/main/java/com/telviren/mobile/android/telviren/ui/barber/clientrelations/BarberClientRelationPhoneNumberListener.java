/*
 * Writes an edited phone number back into the dialog fragment. bindItem creates one listener per
 * bind with the row's position; on a change it replaces that entry in the fragment's list with a
 * new PhoneNumber and rebuilds the relation's stored numbers from the entries that pass
 * AppointmentFilterPredicate(16), each normalized. It then sets needsUpdate on the fragment.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import com.telviren.mobile.android.telviren.utils.PhoneNumber;

import java.util.stream.Collectors;

import java.util.List;

import app.appointments.AppointmentFilterPredicate;

class BarberClientRelationPhoneNumberListener implements BarberClientRelationPhoneNumberRecyclerItemView.Listener {
    public final BarberClientRelationAdapter adapter;
    /**
     * Fixed when the listener is created, so it must remain a valid index into the fragment's
     * phoneNumbers list, or set throws.
     */
    public final int position;
    
    public BarberClientRelationPhoneNumberListener(BarberClientRelationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    /**
     * Does nothing when the adapter has no listener; otherwise it casts that listener to the
     * dialog fragment, so it must be one.
     */
    public final void onPhoneNumberChanged(String modifiedPhoneNumber) {
        if (this.adapter.listener != null) {
            ((BarberClientRelationDialogFragment)this.adapter.listener).phoneNumbers.set(this.position, new PhoneNumber(modifiedPhoneNumber));
            ((BarberClientRelationDialogFragment)this.adapter.listener).barberClientRelation.barberRelation.phoneNumbers = (List) (((BarberClientRelationDialogFragment)this.adapter.listener).phoneNumbers).stream().filter(new AppointmentFilterPredicate(16)).map(number -> ((PhoneNumber) number).normalize()).collect(Collectors.toList());
            ((BarberClientRelationDialogFragment)this.adapter.listener).needsUpdate = true;
        }
    }
}
