/*
 * Shows upcoming appointments grouped into requested, confirmed and revoked sections. rebuildItems
 * recomputes the sections from whichever lists are non-empty, keeps that fixed order, then hands
 * off to the base rebuild. bindItem and countItems dispatch on the section to its own list, and
 * each position counts from the start of its section. onItemBound casts the listener to the
 * upcoming appointments fragment and opens a dialog for the appointment taken from that fragment's
 * list for the same section. All three lists must be assigned before rebuildItems, bindItem or
 * countItems runs.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.client.appointments.ClientUpcomingAppointmentsFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;

import java.util.List;

public class ClientUpcomingAppointmentsAdapter extends
        RecyclerViewAdapter<ClientUpcomingAppointmentsAdapter.Section> {

    /**
     * Null until assigned; rebuildItems calls isEmpty on it.
     */
    public List<AppointmentViewModel> requestedAppointments;

    /**
     * Null until assigned; read by rebuildItems, bindItem and countItems.
     */
    public List<AppointmentViewModel> confirmedAppointments;

    /**
     * Null until assigned; read by rebuildItems, bindItem and countItems.
     */
    public List<AppointmentViewModel> revokedAppointments;

    public Listener listener;

    /**
     * Unlike the past adapter, the constructor adds no sections; none exist until rebuildItems
     * runs.
     */
    public ClientUpcomingAppointmentsAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(ViewGroup parent,
            int viewType) {
        return new AppointmentRecyclerItemView.ViewHolder(new AppointmentRecyclerItemView(context));
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public final void bindItem(RecyclerItemView.ViewHolder viewHolder, Section section,
            int position) {
        // The position is an index within the section's own list; the second confirmed row binds
        // confirmedAppointments.get(1).
        switch (section) {
            case REQUESTED:
                ((AppointmentRecyclerItemView.ViewHolder) viewHolder)
                        .bind(requestedAppointments.get(position));
                break;
            case CONFIRMED:
                ((AppointmentRecyclerItemView.ViewHolder) viewHolder)
                        .bind(confirmedAppointments.get(position));
                break;
            case REVOKED:
                ((AppointmentRecyclerItemView.ViewHolder) viewHolder)
                        .bind(revokedAppointments.get(position));
                break;
        }
    }

    @Override
    public final void onItemBound(RecyclerItemView itemView, Section section, int position) {
        if (listener != null) {
            // The listener is the hosting fragment; show the selected appointment in a dialog
            ClientUpcomingAppointmentsFragment fragment = (ClientUpcomingAppointmentsFragment) listener;
            // For REVOKED the appointment comes from the fragment's cancelledAppointments, so that
            // list must line up by position with revokedAppointments.
            switch (section) {
                case REQUESTED:
                    fragment.showDialog(AppointmentDialogFragment.createForAppointment(
                            fragment.requestedAppointments.get(position)));
                    break;
                case CONFIRMED:
                    fragment.showDialog(AppointmentDialogFragment.createForAppointment(
                            fragment.confirmedAppointments.get(position)));
                    break;
                case REVOKED:
                    fragment.showDialog(AppointmentDialogFragment.createForAppointment(
                            fragment.cancelledAppointments.get(position)));
                    break;
            }
        }
    }

    @Override
    public final void rebuildItems() {
        // Clearing first keeps repeated rebuilds from duplicating sections; with requested empty,
        // two confirmed and one revoked, the sections become CONFIRMED then REVOKED.
        sections.clear();
        if (!requestedAppointments.isEmpty()) {
            sections.add(Section.REQUESTED);
        }
        if (!confirmedAppointments.isEmpty()) {
            sections.add(Section.CONFIRMED);
        }
        if (!revokedAppointments.isEmpty()) {
            sections.add(Section.REVOKED);
        }
        // The base rebuild runs only after the section list is final.
        super.rebuildItems();
    }

    @Override
    public final int countItems(Section section) {
        switch (section) {
            case REQUESTED:
                return requestedAppointments.size();
            case CONFIRMED:
                return confirmedAppointments.size();
            case REVOKED:
                return revokedAppointments.size();
        }
        // All three current constants return above; 0 applies only to a constant without a case.
        return 0;
    }

    public enum Section implements RecyclerViewSection {
        REQUESTED, CONFIRMED, REVOKED;

        /**
         * No section has a title; its header text comes from getActionText instead.
         */
        @Override
        public final String getTitle(Context context) {
            return null;
        }

        @Override
        public final String getActionText(Context context) {
            // Each section maps to its own header string resource.
            switch (this) {
                case REQUESTED:
                    return context.getString(
                            R.string.view_client_upcoming_appointments_section_header_requested_appointments);
                case CONFIRMED:
                    return context.getString(
                            R.string.view_client_upcoming_appointments_section_header_confirmed_appointments);
                case REVOKED:
                    return context.getString(
                            R.string.view_client_upcoming_appointments_section_header_revoked_appointments);
            }
            return null;
        }

        @Override
        public final RecyclerViewSpan getSpan() {
            return RecyclerViewSpan.ONE_EXACT;
        }
    }

    /**
     * Has no methods; an implementer must also be a ClientUpcomingAppointmentsFragment because
     * onItemBound casts to it.
     */
    public interface Listener {}
}
