package com.telviren.mobile.android.telviren.ui.barber.settings.listeners;

import com.telviren.mobile.android.telviren.ui.payments.MobilePayDialogFragment;
import com.telviren.mobile.android.telviren.ui.barber.settings.BarberSettingsFragment;
import com.telviren.mobile.android.telviren.ui.settings.SettingsItem;

/**
 * Opens mobile pay (merchant account, transactions and deposits).
 */
public final class MobilePayClickListener implements SettingsItem.OnClickListener {
    public final BarberSettingsFragment fragment;

    public MobilePayClickListener(BarberSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.showDialog(new MobilePayDialogFragment());
    }
}
