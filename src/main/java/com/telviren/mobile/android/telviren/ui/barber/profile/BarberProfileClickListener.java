/*
 * Forwards taps on the profile picture to the profile view's current listener as an edit-account
 * request, doing nothing while no listener is attached.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile;

import android.view.View;

public final class BarberProfileClickListener implements View.OnClickListener {

    public final BarberProfileView profileView;

    public BarberProfileClickListener(BarberProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at tap time, not captured here, so a listener set after
        // construction still receives the click.
        BarberProfileView.Listener listener = profileView.listener;
        if (listener != null) {
            listener.onEditAccountClicked();
        }
    }
}
