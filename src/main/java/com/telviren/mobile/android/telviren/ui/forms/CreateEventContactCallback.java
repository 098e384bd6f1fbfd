/*
 * Fills the form's client name and phone number rows from a picked Contact, or blanks both rows
 * when the pick fails. Both paths set the values first and then call refreshView on each row so
 * the shown text matches. The rows are found by their RowId ordinals, so they must already have
 * been added to the form.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.contacts.Contact;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.NameRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PhoneNumberRow;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

public class CreateEventContactCallback implements AppCallback {

    public final CreateEventFormDialogFragment fragment;

    public CreateEventContactCallback(CreateEventFormDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppError error) {
        // An error leaves no stale client: both values are reset to null rather than kept from an
        // earlier pick.
        this.fragment.findRow(CreateEventFormDialogFragment.RowId.NAME.id()).setValue(null);
        this.fragment.findRow(CreateEventFormDialogFragment.RowId.PHONE_NUMBER.id()).setValue(null);
        this.fragment.findRow(CreateEventFormDialogFragment.RowId.NAME.id()).refreshView();
        this.fragment.findRow(CreateEventFormDialogFragment.RowId.PHONE_NUMBER.id()).refreshView();
    }

    @Override
    public void onSuccess(Object object) {
        // The result must be a Contact, and each row is cast to its own type to take the matching
        // field.
        Contact contact = (Contact) object;
        ((NameRow) this.fragment.findRow(CreateEventFormDialogFragment.RowId.NAME.id())).setValue(contact.name);
        ((PhoneNumberRow) this.fragment.findRow(CreateEventFormDialogFragment.RowId.PHONE_NUMBER.id())).setValue(contact.phoneNumber);
        this.fragment.findRow(CreateEventFormDialogFragment.RowId.NAME.id()).refreshView();
        this.fragment.findRow(CreateEventFormDialogFragment.RowId.PHONE_NUMBER.id()).refreshView();
    }
}
