package com.telviren.mobile.android.telviren.ui.barber.settings.listeners;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.ui.forms.BookingPreferencesFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.barber.settings.BarberSettingsFragment;
import com.telviren.mobile.android.telviren.ui.settings.SettingsItem;

/**
 * Opens the barber's booking preferences form.
 */
public final class BookingPreferencesClickListener implements SettingsItem.OnClickListener {
    public final BarberSettingsFragment fragment;

    public BookingPreferencesClickListener(BarberSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.showDialog(BookingPreferencesFormDialogFragment.newInstance((Barber) fragment.authenticationManager.getAuthenticatedUser()));
    }
}
