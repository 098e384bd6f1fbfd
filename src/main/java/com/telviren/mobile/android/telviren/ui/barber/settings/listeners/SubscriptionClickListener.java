package com.telviren.mobile.android.telviren.ui.barber.settings.listeners;

import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionDialogFragment;
import com.telviren.mobile.android.telviren.ui.barber.settings.BarberSettingsFragment;
import com.telviren.mobile.android.telviren.ui.settings.SettingsItem;

/**
 * Opens the barber's subscription.
 */
public final class SubscriptionClickListener implements SettingsItem.OnClickListener {
    public final BarberSettingsFragment fragment;

    public SubscriptionClickListener(BarberSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.showDialog(new SubscriptionDialogFragment());
    }
}
