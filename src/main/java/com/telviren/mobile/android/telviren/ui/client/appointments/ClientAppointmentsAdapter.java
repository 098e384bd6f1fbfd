/*
 * Feeds client appointments into a sectioned recycler view. setAppointments builds up to two
 * sections, upcoming and then past, each with a header title and its list. The overridden section
 * callbacks read counts, titles and rows from that list. Rows are
 * ClientAppointmentRecyclerItemView instances filled through their ViewHolder. The stored section
 * id, not the section index, chooses which listener method runs.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.ClientAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;
import com.telviren.mobile.android.telviren.utils.Triplet;

import java.util.ArrayList;
import java.util.List;

class ClientAppointmentsAdapter extends AppRecyclerView.Adapter {

    interface Listener {

        void onUpcomingAppointmentClicked(int position);

        void onPastAppointmentClicked(int position);

    }

    private Listener listener;

    // Each section: (section id: 0 = upcoming, 1 = past; header title; appointments)
    private List<Triplet<Integer, String, List<ClientAppointmentViewModel>>> sections;

    ClientAppointmentsAdapter(Context context) {
        super(context);
        // Starts empty, so the view shows no sections until setAppointments is called.
        sections = new ArrayList<>();
    }

    @Override
    protected AppRecyclerView.ViewHolder<?> createItemViewHolder(ViewGroup parent, int viewType) {
        ClientAppointmentRecyclerItemView view = new ClientAppointmentRecyclerItemView(getContext());
        ClientAppointmentRecyclerItemView.ViewHolder viewHolder = new ClientAppointmentRecyclerItemView.ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void bindItemViewHolder(AppRecyclerView.ViewHolder<?> viewHolder, int position, int viewType) {
        ClientAppointmentRecyclerItemView.ViewHolder itemView = (ClientAppointmentRecyclerItemView.ViewHolder) viewHolder;
        // Here position picks the section and viewType the index inside its list, so both must be
        // in range or get throws.
        ClientAppointmentViewModel appointmentViewModel = sections.get(position).third.get(viewType);
        itemView.bind(appointmentViewModel);
    }

    @Override
    protected int getItemCountForSection(int section) {
        return sections.get(section).third.size();
    }

    @Override
    protected int getSectionCount() {
        return sections.size();
    }

    @Override
    protected boolean hasHeader(int section) {
        // Every section gets a header, and empty sections are never built, so a header never
        // appears without rows beneath it.
        return true;
    }

    @Override
    protected String getHeaderTitle(int section) {
        return sections.get(section).second;
    }

    @Override
    protected void onBindItemView(AppRecyclerItemView view, int position, int viewType) {
        super.onBindItemView(view, position, viewType);
        if (listener != null) {
            // Compares the stored id rather than the index because a missing upcoming section
            // shifts past appointments to index 0; with no listener nothing is called.
            if (sections.get(position).first == 0) {
                listener.onUpcomingAppointmentClicked(viewType);
            } else if (sections.get(position).first == 1) {
                listener.onPastAppointmentClicked(viewType);
            }
        }
    }

    void setAppointments(List<ClientAppointmentViewModel> upcomingAppointments,
                         List<ClientAppointmentViewModel> pastAppointments) {
        final List<Triplet<Integer, String, List<ClientAppointmentViewModel>>> sections = new ArrayList<>();
        // Empty lists add no section: with 0 upcoming and 3 past, sections holds one entry with id
        // 1 at index 0. A null list throws a NullPointerException on isEmpty.
        if (!upcomingAppointments.isEmpty()) {
            sections.add(new Triplet<>(0, getContext().getString(R.string.upcoming_appointments_section), upcomingAppointments));
        }
        if (!pastAppointments.isEmpty()) {
            sections.add(new Triplet<>(1, getContext().getString(R.string.past_appointments_section), pastAppointments));
        }
        // The whole list is swapped in one assignment, so the callbacks never see a half-built set
        // of sections.
        this.sections = sections;
        // A full refresh, because the section count and every section size may have changed.
        notifyDataSetChanged();
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }
}
