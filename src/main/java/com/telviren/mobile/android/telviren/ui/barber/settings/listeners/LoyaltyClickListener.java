package com.telviren.mobile.android.telviren.ui.barber.settings.listeners;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.ui.forms.LoyaltyProgramFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.barber.settings.BarberSettingsFragment;
import com.telviren.mobile.android.telviren.ui.settings.SettingsItem;

/**
 * Opens the loyalty program form.
 */
public final class LoyaltyClickListener implements SettingsItem.OnClickListener {
    public final BarberSettingsFragment fragment;

    public LoyaltyClickListener(BarberSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.showDialog(LoyaltyProgramFormDialogFragment.newInstance((Barber) fragment.authenticationManager.getAuthenticatedUser()));
    }
}
