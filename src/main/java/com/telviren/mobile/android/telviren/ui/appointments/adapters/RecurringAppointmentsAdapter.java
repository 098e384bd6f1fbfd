/*
 * Drives the recurring-appointments list as a sectioned RecyclerView adapter. rebuildItems decides
 * which sections appear and in what order, and countItems, getSectionViewType,
 * createItemViewHolder and bindItem turn each section into rows. onItemBound opens a detail dialog
 * for appointment rows. The public fields actions, pastAppointments and upcomingAppointments are
 * the shared state all of these read, so they must be assigned before rebuildItems or any binding
 * runs. Each section maps to a layout id that also serves as the view type passed back into
 * createItemViewHolder.
 */
package com.telviren.mobile.android.telviren.ui.appointments.adapters;

import telviren.appointments.listeners.RecurringAppointmentActions;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.views.RecurringAppointmentRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.appointments.views.RecurringAppointmentUserRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.ActionMenuRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu;

import java.util.ArrayList;
import java.util.List;

public class RecurringAppointmentsAdapter extends
        RecyclerViewAdapter<RecurringAppointmentsAdapter.Section> {

    /**
     * Entries for the single action menu row; an empty list drops the ACTIONS section entirely.
     */
    public ArrayList<ActionMenu.Action> actions;

    /**
     * Also feeds the user header, which takes its appointment from index 0 of this list first.
     */
    public List<AppointmentViewModel> pastAppointments;

    public List<AppointmentViewModel> upcomingAppointments;

    /**
     * Checked only for null and then cast to RecurringAppointmentsDialogFragment in onItemBound,
     * so any non-null listener must be that fragment.
     */
    public RecurringAppointmentsAdapter.Listener listener;

    public RecurringAppointmentsAdapter(Context context) {
        super(context);
    }

    @Override
    public final int countItems(Section section) {
        switch (section) {
            case USER:
            case ACTIONS:
                return 1;
            case PAST_APPOINTMENTS:
                return pastAppointments.size();
            case UPCOMING_APPOINTMENTS:
                return upcomingAppointments.size();
        }
        return 0;
    }

    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(
            ViewGroup parent, int viewType) {

        Context context = this.context;
        // viewType is the layout id returned by getSectionViewType, so each case here must match
        // one of those returns; an unmatched id yields null.
        switch (viewType) {
            case R.layout.recycler_item_view_action_menu:
                return new ActionMenuRecyclerItemView.ViewHolder(
                        new ActionMenuRecyclerItemView(context));
            case R.layout.recycler_item_view_recurring_appointment:
                return new RecurringAppointmentRecyclerItemView.ViewHolder(
                        new RecurringAppointmentRecyclerItemView(context));
            case R.layout.recycler_item_view_recurring_appointment_user:
                return new RecurringAppointmentUserRecyclerItemView.ViewHolder(
                        new RecurringAppointmentUserRecyclerItemView(context));
        }
        return null;
    }

    @Override
    public final void bindItem(RecyclerItemView.ViewHolder holder,
            Section section, int itemIndex) {
        switch (section) {
            case USER:
                // The header shows the first past appointment, falls back to the first upcoming
                // one, and receives null when both lists are empty; its action uses code 0.
                AppointmentViewModel appointment = null;
                if (!pastAppointments.isEmpty()) {
                    appointment = pastAppointments.get(0);
                } else if (!upcomingAppointments.isEmpty()) {
                    appointment = upcomingAppointments.get(0);
                }
                ((RecurringAppointmentUserRecyclerItemView.ViewHolder) holder)
                        .bindRecurringUser(appointment,
                                new RecurringAppointmentActions(this, 0));
                break;
            case ACTIONS:
                ((ActionMenuRecyclerItemView.ViewHolder) holder).bindActions(
                        actions);
                break;
            case PAST_APPOINTMENTS:
                ((RecurringAppointmentRecyclerItemView.ViewHolder) holder)
                        .bindRecurringAppointment(pastAppointments.get(itemIndex));
                break;
            case UPCOMING_APPOINTMENTS:
                ((RecurringAppointmentRecyclerItemView.ViewHolder) holder)
                        .bindRecurringAppointment(upcomingAppointments.get(itemIndex));
                break;
        }
    }

    @Override
    public final int getSectionViewType(Section section) {
        switch (section) {
            case USER:
                return R.layout.recycler_item_view_recurring_appointment_user;
            case ACTIONS:
                return R.layout.recycler_item_view_action_menu;
            case PAST_APPOINTMENTS:
            case UPCOMING_APPOINTMENTS:
                return R.layout.recycler_item_view_recurring_appointment;
        }
        // Fallback only, since every Section constant is handled above.
        return -2;
    }

    @Override
    public final void onItemBound(RecyclerItemView recyclerItemView,
            Section section, int itemIndex) {
        // Without a listener, binding a row never opens a dialog.
        if (this.listener == null) {
            return;
        }
        // USER and ACTIONS rows match no case here and have no effect.
        switch (section) {
            // itemIndex is applied to the fragment's pastAppointments, which the adapter's list
            // mirrors entry for entry.
            case PAST_APPOINTMENTS:
                ((RecurringAppointmentsDialogFragment) listener).showDialog(
                        AppointmentDialogFragment.createForAppointment(
                                (Appointment) ((RecurringAppointmentsDialogFragment) listener).pastAppointments
                                        .get(itemIndex)));

                break;
            // itemIndex is applied to the fragment's upcomingAppointments, which the adapter's list
            // mirrors entry for entry.
            case UPCOMING_APPOINTMENTS:
                ((RecurringAppointmentsDialogFragment) listener).showDialog(
                        AppointmentDialogFragment.createForAppointment(
                                (Appointment) ((RecurringAppointmentsDialogFragment) listener).upcomingAppointments
                                        .get(itemIndex)));

                break;
        }
    }

    @Override
    public final void rebuildItems() {
        // Sections are rebuilt in a fixed order: USER always first, then ACTIONS, upcoming and
        // past, and an empty list leaves its section out. For example, no actions and two past
        // appointments give USER, then PAST_APPOINTMENTS.
        ArrayList<Section> sections = this.sections;
        sections.clear();

        sections.add(Section.USER);

        if (!actions.isEmpty()) {
            sections.add(Section.ACTIONS);
        }

        if (!upcomingAppointments.isEmpty()) {
            sections.add(Section.UPCOMING_APPOINTMENTS);
        }

        if (!pastAppointments.isEmpty()) {
            sections.add(Section.PAST_APPOINTMENTS);
        }

        super.rebuildItems();
    }

    /**
     * Every section spans ONE_EXACT and has no title; only the two appointment sections supply
     * header action text.
     */
    public enum Section implements RecyclerViewSection {
        USER, ACTIONS, UPCOMING_APPOINTMENTS, PAST_APPOINTMENTS;

        @Override
        public final RecyclerViewSpan getSpan() {
            return RecyclerViewSpan.ONE_EXACT;
        }

        @Override
        public final String getTitle(Context context) {
            return null;
        }

        @Override
        public final String getActionText(Context context) {
            switch (this) {
                case UPCOMING_APPOINTMENTS:
                    return context.getString(
                            R.string.view_recurring_appointments_section_header_upcoming_appointments);
                case PAST_APPOINTMENTS:
                    return context.getString(
                            R.string.view_recurring_appointments_section_header_past_appointments);
            }
            return null;
        }

    }

    /**
     * Declares no methods; onItemBound relies on the concrete fragment type rather than on this
     * interface.
     */
    public interface Listener {}

}
