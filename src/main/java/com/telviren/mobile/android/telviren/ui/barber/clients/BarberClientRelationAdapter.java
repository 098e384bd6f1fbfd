/*
 * Feeds a sectioned recycler list that describes one barber–client relation: an overview row, a
 * phone number row, a notes row and, when there are any, one row per appointment. Sections are
 * numbered 0 to 3, and the same number is reused as the item view type, so getItemType,
 * createItemViewHolder and bindItemViewHolder must all agree on it. Nothing is shown until
 * setRelation supplies a relation. The phone number and notes rows report edits and actions
 * through anonymous callbacks that pass them on to the single Listener, if one is set.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerHeaderView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;

import java.util.ArrayList;
import java.util.List;

class BarberClientRelationAdapter extends AppRecyclerView.Adapter {
    /**
     * Null until setRelation is called; while it is null the adapter reports zero sections, so no
     * bind step reads it.
     */
    private BarberClientRelationViewModel relationViewModel;

    /**
     * Starts as an empty list rather than null because getSectionCount calls isEmpty on it;
     * setAppointments must likewise be given a non-null list.
     */
    private List<BarberAppointmentViewModel> appointments = new ArrayList<>();

    private Listener listener;

    BarberClientRelationAdapter(final Context context) {
        super(context);
    }

    /**
     * Replaces the relation and refreshes every row, since the overview, phone number and notes
     * sections all bind from it.
     */
    void setRelation(final BarberClientRelationViewModel relation) {
        relationViewModel = relation;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself and redraws. An empty list drops the appointments section: going
     * from two appointments to none takes the section count from 4 to 3.
     */
    void setAppointments(final List<BarberAppointmentViewModel> appointmentViewModels) {
        appointments = appointmentViewModels;
        notifyDataSetChanged();
    }

    /**
     * May be null; every forwarding call below checks for it, so any callback that arrives before
     * a listener is set is dropped.
     */
    void setListener(final Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getSectionCount() {
        // Sections are added in a fixed order, so the appointments section, when present, is
        // always index 3.
        if (relationViewModel == null) {
            return 0;
        } else if (appointments.isEmpty()) {
            // Overview, phone number and notes sections
            return 3;
        } else {
            // Overview, phone number, notes and appointments sections
            return 4;
        }
    }

    @Override
    protected int getItemCountForSection(final int section) {
        // Only section 3 can hold more than one row; with five appointments, sections 0 to 3 have
        // 1, 1, 1 and 5 items.
        return (section == 3) ? appointments.size() : 1;
    }

    @Override
    protected String getHeaderTitle(final int section) {
        // Section 0 has no title; hasHeader returns false for it, and it is the section that falls
        // through to the null below.
        switch (section) {
            case 1:
                return getContext().getString(R.string.phone_number_section);

            case 2:
                return getContext().getString(R.string.notes_section);

            case 3:
                return getContext().getString(R.string.appointments_section);
        }
        return null;
    }

    @Override
    protected boolean hasHeader(final int section) {
        return section != 0;
    }

    @Override
    protected AppRecyclerView.ViewHolder<?> createHeaderViewHolder(final ViewGroup parent,
                                                                   final int section) {
        // One header view class serves every section; the section argument is not used here.
        final BarberClientRelationHeaderView headerView =
                new BarberClientRelationHeaderView(parent.getContext());
        return new AppRecyclerHeaderView.ViewHolder(headerView);
    }

    @Override
    protected AppRecyclerView.ViewHolder<?> createItemViewHolder(final ViewGroup parent,
                                                                 final int type) {
        // The type values are the ones getItemType returns, one per section, so each section gets
        // its own row view class.
        switch (type) {
            case 0:
                final BarberClientRelationOverviewRecyclerItemView overviewRecyclerItemView =
                        new BarberClientRelationOverviewRecyclerItemView(getContext());
                return new BarberClientRelationOverviewRecyclerItemView.ViewHolder(overviewRecyclerItemView);
            case 1:
                final BarberClientRelationPhoneNumberRecyclerItemView phoneNumberRecyclerItemView =
                        new BarberClientRelationPhoneNumberRecyclerItemView(getContext());
                return new BarberClientRelationPhoneNumberRecyclerItemView.ViewHolder(phoneNumberRecyclerItemView);
            case 2:
                final BarberClientRelationNotesRecyclerItemView notesRecyclerItemView =
                        new BarberClientRelationNotesRecyclerItemView(getContext());
                return new BarberClientRelationNotesRecyclerItemView.ViewHolder(notesRecyclerItemView);
            case 3:
                final BarberClientRelationAppointmentRecyclerItemView appointmentRecyclerItemView =
                        new BarberClientRelationAppointmentRecyclerItemView(getContext());
                return new BarberClientRelationAppointmentRecyclerItemView.ViewHolder(appointmentRecyclerItemView);
        }
        // Reached only for a type outside 0 to 3, which getItemType here can produce only through
        // its super fallback.
        return null;
    }

    @Override
    protected void bindItemViewHolder(final AppRecyclerView.ViewHolder<?> holder,
                                      final int section,
                                      final int item) {
        // Each holder is cast to the class that createItemViewHolder built for the same number;
        // this holds because getItemType maps each section to its own type, one to one.
        switch (section) {
            case 0:
                ((BarberClientRelationOverviewRecyclerItemView.ViewHolder) holder).bind(relationViewModel);
                break;
            // The phone row's four callbacks are wrapped so that each one is dropped while no
            // listener is set.
            case 1:
                ((BarberClientRelationPhoneNumberRecyclerItemView.ViewHolder) holder).bind(relationViewModel, new BarberClientRelationPhoneNumberRecyclerItemView.Listener() {
                    @Override
                    public void onPhoneNumberChanged(final String phoneNumber) {
                        if (listener != null) {
                            listener.onEmail(phoneNumber);
                        }
                    }

                    @Override
                    public void onCallNumber(final String phoneNumber) {
                        if (listener != null) {
                            listener.onCall(phoneNumber);
                        }
                    }

                    @Override
                    public void onMessageNumber(final String phoneNumber) {
                        if (listener != null) {
                            listener.onMessage(phoneNumber);
                        }
                    }

                    @Override
                    public void onContactsClicked() {
                        if (listener != null) {
                            listener.onAddPhoneNumber();
                        }
                    }
                });
                break;
            // Note edits go to the listener's onNotesChanged, again only when a listener is set.
            case 2:
                ((BarberClientRelationNotesRecyclerItemView.ViewHolder) holder).bind(relationViewModel, new BarberClientRelationNotesRecyclerItemView.Listener() {
                    @Override public void onNotesChanged(final String notes) {
                        if (listener != null) {
                            listener.onNotesChanged(notes);
                        }
                    }
                });
                break;
            // item is the row's index within the appointments section, so it indexes the
            // appointments list directly; the third appointment row gets appointments.get(2).
            case 3:
                ((BarberClientRelationAppointmentRecyclerItemView.ViewHolder) holder).bind(appointments
                        .get(item));
                break;
        }
    }

    /**
     * Section number and view type are the same, so rows share view holders only within their own
     * section.
     */
    @Override
    protected int getItemType(final int section, final int item) {
        switch (section) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        // Sections beyond 3 do not occur while getSectionCount caps the count at 4; they would
        // fall back to the base type.
        return super.getItemType(section, item);
    }

    @Override
    protected void onBindItemView(final AppRecyclerItemView view, final int section, final int item) {
        super.onBindItemView(view, section, item);
        if (listener != null && section == 3) {
            listener.onAppointmentClicked(item);
        }
    }

    /**
     * Receives the row actions and edits passed on from the phone number, notes and appointment
     * rows; the adapter holds at most one listener.
     */
    interface Listener {
        void onAddPhoneNumber();

        void onAppointmentClicked(int position);

        void onCall(String phoneNumber);

        void onMessage(String phoneNumber);

        void onEmail(String phoneNumber);

        void onNotesChanged(String notes);
    }
}
