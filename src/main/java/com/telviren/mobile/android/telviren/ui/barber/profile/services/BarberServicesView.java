/*
 * List view holding the services adapter; its Listener extends the adapter's, so the fragment can
 * act as listener for both.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

class BarberServicesView extends RecyclerView<BarberServicesAdapter> {

    public Listener listener;

    public BarberServicesView(Context context) {
        super(context);
    }

    public interface Listener extends BarberServicesAdapter.Listener {
    }
}
