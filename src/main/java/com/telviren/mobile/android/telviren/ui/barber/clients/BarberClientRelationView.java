/*
 * Hosts the client relation screen as a white list whose content comes from a
 * BarberClientRelationAdapter created at construction. Each setter forwards to that adapter, so
 * this view holds no data of its own.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

import java.util.List;

class BarberClientRelationView extends AppRecyclerView<BarberClientRelationAdapter> {

    BarberClientRelationView(Context context) {
        super(context);

        configure(context);
    }

    private void configure(Context context) {
        setAdapter(new BarberClientRelationAdapter(context));

        setBackgroundColor(ColorUtils.getColor(context, R.color.white));
    }

    void setModel(BarberClientRelationViewModel viewModel) {
        getAdapter().setRelation(viewModel);
    }

    void setAppointments(List<BarberAppointmentViewModel> appointments) {
        getAdapter().setAppointments(appointments);
    }

    void setEmptyTitle(String emptyTitle) {
        // The adapter flag is set first, and the empty state then gets this title with no
        // description.
        getAdapter().showEmptyTitle = true;
        setEmptyState(emptyTitle, null);
    }

    @Override
    protected int getItemSpacing() {
        return 0;
    }

    void setListener(Listener listener) {
        getAdapter().setListener(listener);
    }

    /**
     * Adds nothing to the adapter's listener, so one object implementing it can be handed straight
     * to the adapter.
     */
    interface Listener extends BarberClientRelationAdapter.Listener {

    }
}
