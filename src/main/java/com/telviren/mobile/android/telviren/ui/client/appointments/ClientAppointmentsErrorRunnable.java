/*
 * Shows one localized error message on both appointment tabs when loading fails, running on the UI
 * thread after the callback posts it.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.FragmentPagerAdapter;

public final class ClientAppointmentsErrorRunnable implements Runnable {
    public final ClientAppointmentsCallback callback;

    public ClientAppointmentsErrorRunnable(
            final ClientAppointmentsCallback callback
    ) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        final FragmentPagerAdapter pagerAdapter = this.callback.fragment.pagerAdapter;
        final String errorMessage =
                this.callback.fragment.getString(R.string.view_client_appointments_error_title);
        // Page 0 is taken to be the upcoming list and page 1 the past list. If the adapter ordered
        // its pages differently, these casts would throw.
        final ClientUpcomingAppointmentsFragment upcomingAppointmentsFragment =
                (ClientUpcomingAppointmentsFragment) pagerAdapter.getFragment(0);
        final ClientPastAppointmentsFragment pastAppointmentsFragment =
                (ClientPastAppointmentsFragment) pagerAdapter.getFragment(1);

        // A page fragment that has not been created yet comes back null and is simply skipped.
        if (upcomingAppointmentsFragment != null) {
            upcomingAppointmentsFragment.showError(errorMessage);
        }

        if (pastAppointmentsFragment != null) {
            pastAppointmentsFragment.showError(errorMessage);
        }
    }
}
