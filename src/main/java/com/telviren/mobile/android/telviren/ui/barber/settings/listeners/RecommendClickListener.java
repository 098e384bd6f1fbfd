package com.telviren.mobile.android.telviren.ui.barber.settings.listeners;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.InviteEvent;
import com.telviren.mobile.android.telviren.ui.barber.settings.BarberSettingsFragment;
import com.telviren.mobile.android.telviren.ui.settings.SettingsItem;

/**
 * Shares the barber-to-barber invite text.
 */
public final class RecommendClickListener implements SettingsItem.OnClickListener {
    public final BarberSettingsFragment fragment;

    public RecommendClickListener(BarberSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        // The chosen app is tracked as a barber invite, as on the menu's "Refer a barber".
        fragment.shareText(fragment.getString(R.string.share_b2b_invite), medium -> {
            if (fragment.getAnalytics() != null) {
                fragment.getAnalytics().track(new InviteEvent(InviteEvent.Recipient.BARBER, medium));
            }
        });
    }
}
