package com.telviren.mobile.android.telviren.ui.barber.settings.listeners;

import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerDialogFragment;
import com.telviren.mobile.android.telviren.ui.barber.settings.BarberSettingsFragment;
import com.telviren.mobile.android.telviren.ui.settings.SettingsItem;

/**
 * Opens the contact picker to import phone contacts as clients.
 */
public final class InviteClientsClickListener implements SettingsItem.OnClickListener {
    public final BarberSettingsFragment fragment;

    public InviteClientsClickListener(BarberSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.showDialog(new ContactPickerDialogFragment());
    }
}
