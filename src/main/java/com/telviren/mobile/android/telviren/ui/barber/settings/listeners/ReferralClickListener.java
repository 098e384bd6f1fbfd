package com.telviren.mobile.android.telviren.ui.barber.settings.listeners;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.ui.forms.ReferralProgramFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.barber.settings.BarberSettingsFragment;
import com.telviren.mobile.android.telviren.ui.settings.SettingsItem;

/**
 * Opens the referral program form.
 */
public final class ReferralClickListener implements SettingsItem.OnClickListener {
    public final BarberSettingsFragment fragment;

    public ReferralClickListener(BarberSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.showDialog(ReferralProgramFormDialogFragment.newInstance((Barber) fragment.authenticationManager.getAuthenticatedUser()));
    }
}
