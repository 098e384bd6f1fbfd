package com.telviren.mobile.android.telviren.ui.barber.settings.listeners;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.ui.forms.CancellationNoShowPolicyFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.barber.settings.BarberSettingsFragment;
import com.telviren.mobile.android.telviren.ui.settings.SettingsItem;

/**
 * Opens the cancellation and no-show policy form.
 */
public final class CancellationPolicyClickListener implements SettingsItem.OnClickListener {
    public final BarberSettingsFragment fragment;

    public CancellationPolicyClickListener(BarberSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.showDialog(CancellationNoShowPolicyFormDialogFragment.newInstance((Barber) fragment.authenticationManager.getAuthenticatedUser()));
    }
}
