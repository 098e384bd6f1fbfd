/*
 * A RecyclerView typed to ClientUpcomingAppointmentsAdapter, so the upcoming appointments fragment
 * gets that adapter from getAdapter without a cast.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.client.appointments.adapters.ClientUpcomingAppointmentsAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

class ClientUpcomingAppointmentsView extends RecyclerView<ClientUpcomingAppointmentsAdapter> {
    public ClientUpcomingAppointmentsView(final Context context) {
        super(context);
    }
}
