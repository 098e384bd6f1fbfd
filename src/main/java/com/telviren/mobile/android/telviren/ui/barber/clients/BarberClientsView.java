/*
 * Hosts the clients list. A BarberClientsAdapter created at construction holds the data and the
 * listener, and this view only forwards to it. The empty-state title and description come from
 * string resources and are set once here.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;

import java.util.List;

class BarberClientsView extends AppRecyclerView<BarberClientsAdapter> {

    BarberClientsView(Context context) {
        super(context);

        configure(context);
    }

    private void configure(Context context) {
        setAdapter(new BarberClientsAdapter(context));

        setEmptyState(context.getString(R.string.no_clients_title), context.getString(R.string
            .no_clients_description));
    }

    void setViewModels(List<BarberClientViewModel> viewModels) {
        getAdapter().setClients(viewModels);
    }

    @Override
    protected int getItemSpacing() {
        return 0;
    }

    void setListener(Listener listener) {
        getAdapter().setListener(listener);
    }

    /**
     * Lets the fragment pass itself as one listener that the adapter accepts directly.
     */
    interface Listener extends BarberClientsAdapter.Listener {

    }
}
