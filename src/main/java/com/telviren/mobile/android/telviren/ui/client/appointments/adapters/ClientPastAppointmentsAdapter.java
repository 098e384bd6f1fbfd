/*
 * Lists past appointments in a recycler view with a single section. The constructor registers the
 * only section, APPOINTMENTS, so the section argument goes unused and each position indexes
 * pastAppointments directly, both for binding and for counting. Every row is an
 * AppointmentRecyclerItemView. onItemBound casts the listener to the hosting past appointments
 * fragment and opens a dialog for the appointment at the same position in that fragment's
 * appointments list.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.client.appointments.ClientPastAppointmentsFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;

import java.util.ArrayList;
import java.util.List;

public class ClientPastAppointmentsAdapter extends
        RecyclerViewAdapter<ClientPastAppointmentsAdapter.Section> {

    /**
     * Starts empty, so countItems returns 0 until the list is filled.
     */
    public List<AppointmentViewModel> pastAppointments = new ArrayList<>();

    public Listener listener;

    public ClientPastAppointmentsAdapter(Context context) {
        super(context);
        // The section list is set once here; this class never clears or rebuilds it.
        sections.add(Section.APPOINTMENTS);
    }

    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(ViewGroup parent,
            int viewType) {
        // Every view type yields the same item view.
        return new AppointmentRecyclerItemView.ViewHolder(new AppointmentRecyclerItemView(
                context));
    }

    /**
     * The position indexes pastAppointments as is; a position outside its size throws
     * IndexOutOfBoundsException.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public final void bindItem(RecyclerItemView.ViewHolder viewHolder, Section section,
            int position) {
        ((AppointmentRecyclerItemView.ViewHolder) viewHolder).bind(pastAppointments.get(position));
    }

    @Override
    public final void onItemBound(RecyclerItemView itemView, Section section, int position) {
        if (listener != null) {
            // The listener is the hosting fragment; show the selected appointment in a dialog
            ClientPastAppointmentsFragment fragment = (ClientPastAppointmentsFragment) listener;
            // The dialog reads the fragment's appointments list rather than pastAppointments, so
            // both lists must hold the same order for a position to mean the same appointment.
            fragment.showDialog(AppointmentDialogFragment.createForAppointment(
                    fragment.appointments.get(position)));
        }
    }

    @Override
    public final int countItems(Section section) {
        return pastAppointments.size();
    }

    /**
     * The single section has no title or action text and a one-exact span.
     */
    public enum Section implements RecyclerViewSection {
        APPOINTMENTS;

        @Override
        public final String getTitle(Context context) {
            return null;
        }

        @Override
        public final String getActionText(Context context) {
            return null;
        }

        @Override
        public final RecyclerViewSpan getSpan() {
            return RecyclerViewSpan.ONE_EXACT;
        }
    }

    /**
     * Has no methods; an implementer must also be a ClientPastAppointmentsFragment because
     * onItemBound casts to it.
     */
    public interface Listener {}
}
