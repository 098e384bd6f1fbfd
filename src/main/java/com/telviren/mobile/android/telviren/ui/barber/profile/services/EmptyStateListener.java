/*
 * Handles the action of an IllustrationView by opening a ServiceFormDialogFragment for the barber
 * held by the BarberServicesView's listener fragment.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import com.telviren.mobile.android.telviren.ui.forms.ServiceFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.widgets.IllustrationView;

public final class EmptyStateListener implements IllustrationView.Listener {

    public final BarberServicesView view;

    public EmptyStateListener(BarberServicesView view) {
        this.view = view;
    }

    @Override
    public final void onAction() {
        BarberServicesView view = this.view;

        BarberServicesView.Listener listener = view.listener;

        // Nothing happens while no listener is set, and a listener that is not a
        // BarberServicesFragment fails the cast with ClassCastException.
        if (listener != null) {
            BarberServicesFragment fragment = (BarberServicesFragment) listener;

            fragment.showDialog(ServiceFormDialogFragment.newInstance(fragment.barber, null));
        }
    }
}
