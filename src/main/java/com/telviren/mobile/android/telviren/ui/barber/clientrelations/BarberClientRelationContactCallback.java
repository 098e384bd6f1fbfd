/*
 * Receives a picked contact and writes its phone number into one slot of the dialog fragment's
 * phone number list. It then rebuilds the relation's stored numbers from that whole list and flags
 * the fragment so onStop sends the relation.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import app.appointments.AppointmentFilterPredicate;

import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.contacts.Contact;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

import java.util.stream.Collectors;

import java.util.List;

class BarberClientRelationContactCallback implements AppCallback<Contact> {

    public final BarberClientRelationDialogFragment fragment;

    public final int index;

    public BarberClientRelationContactCallback(final BarberClientRelationDialogFragment fragment,
                                               final int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onSuccess(final Contact contact) {
        // index is fixed at construction and set replaces that slot, so index must be below the
        // list's current size or set throws.
        this.fragment.phoneNumbers.set(this.index, contact.phoneNumber);
        // The stored list is rebuilt from every slot, not only this one; each kept number is
        // normalized, and slots the predicate rejects are left out of the relation.
        this.fragment.barberClientRelation.barberRelation.phoneNumbers
            = (List) this.fragment.phoneNumbers.stream()
            .filter(new AppointmentFilterPredicate(17))
            .map(number -> ((PhoneNumber) number).normalize())
            .collect(Collectors.toList());
        this.fragment.needsUpdate = true;
    }

    @Override
    public void onError(final AppError appError) {
    }
}
