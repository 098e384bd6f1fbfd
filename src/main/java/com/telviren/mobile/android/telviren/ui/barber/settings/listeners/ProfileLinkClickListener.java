package com.telviren.mobile.android.telviren.ui.barber.settings.listeners;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.ui.forms.ProfileLinkFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.barber.settings.BarberSettingsFragment;
import com.telviren.mobile.android.telviren.ui.settings.SettingsItem;

/**
 * Opens the form for the barber's booking profile link.
 */
public final class ProfileLinkClickListener implements SettingsItem.OnClickListener {
    public final BarberSettingsFragment fragment;

    public ProfileLinkClickListener(BarberSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.showDialog(ProfileLinkFormDialogFragment.newInstance((Barber) fragment.authenticationManager.getAuthenticatedUser()));
    }
}
