/*
 * Starts the checkout flow for the appointment shown on one card. On a click it goes from the
 * card's listener to the module, and from the module to its navigator. It uses the card's view id
 * as the index into the module's appointments, then presents the checkout coordinator with a
 * chevron rewind style.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.todaysappointments;

import android.view.View;

import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.common.Navigator;
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle;
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle;
import com.telviren.mobile.android.telviren.ui.compose.coordinators.AppointmentCheckoutCoordinator;

public final class CheckoutClickListener implements View.OnClickListener {

    public final BarberTodaysAppointmentsModuleView view;

    public CheckoutClickListener(BarberTodaysAppointmentsModuleView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        BarberTodaysAppointmentsModuleView.Listener listener = view.listener;
        // Before the first bind there is no listener, and without a navigator nothing can be
        // presented, so either case ignores the click.
        if (listener == null) {
            return;
        }
        // bindView sets the listener only to the module, so this cast holds for cards bound there.
        BarberTodaysAppointmentsModule module = (BarberTodaysAppointmentsModule) listener;
        Navigator navigator = module.navigator;
        if (navigator == null) {
            return;
        }
        // view.getId() is the index that bindView stored. The navigator must be a Fragment to
        // supply the fragment manager.
        new AppointmentCheckoutCoordinator(((Fragment) navigator).getParentFragmentManager(), module.appointments.get(view.getId()))
                .start(new NavigationStyle.Present(RewindStyle.CHEVRON));
    }

}
