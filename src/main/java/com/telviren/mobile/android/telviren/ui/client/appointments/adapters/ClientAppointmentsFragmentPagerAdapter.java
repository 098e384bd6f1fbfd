/*
 * Supplies the two pages of the client appointments pager. Position 0 creates the upcoming
 * appointments fragment and position 1 creates the past appointments fragment, and each page is
 * titled from a string resource read through the stored context. Any other position returns null
 * from both getItem and getPageTitle.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.client.appointments.ClientPastAppointmentsFragment;
import com.telviren.mobile.android.telviren.ui.client.appointments.ClientUpcomingAppointmentsFragment;
import com.telviren.mobile.android.telviren.ui.common.FragmentPagerAdapter;

public class ClientAppointmentsFragmentPagerAdapter extends FragmentPagerAdapter {

    public final Context context;

    public ClientAppointmentsFragmentPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        // This page order is the one AppointmentSplitter relies on when it casts pages 0 and 1.
        switch (position) {
            case 0:
                return new ClientUpcomingAppointmentsFragment();
            case 1:
                return new ClientPastAppointmentsFragment();
        }
        return null;
    }

    @Override
    public final int getCount() {
        // Must stay equal to the number of cases handled in getItem and getPageTitle.
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.view_client_appointments_section_title_upcoming);
            case 1:
                return context.getString(R.string.view_client_appointments_section_title_past);
        }
        return null;
    }
}
