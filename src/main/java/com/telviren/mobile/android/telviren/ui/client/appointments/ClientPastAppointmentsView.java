/*
 * A RecyclerView typed to ClientPastAppointmentsAdapter, so the past appointments fragment gets
 * that adapter from getAdapter without a cast.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.client.appointments.adapters.ClientPastAppointmentsAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

class ClientPastAppointmentsView extends RecyclerView<ClientPastAppointmentsAdapter> {
    public ClientPastAppointmentsView(final Context context) {
        super(context);
    }
}
