/*
 * A recycler list of recurring appointments with its own adapter and empty-state texts. Both
 * constructors call setUp, which prepares the adapter before attaching it, and setListener later
 * reaches that adapter through getAdapter.
 */
package com.telviren.mobile.android.telviren.ui.appointments;

import android.content.Context;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.adapters.RecurringAppointmentsAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

import java.util.ArrayList;

public class RecurringAppointmentsDialogView extends RecyclerView<RecurringAppointmentsAdapter>
{
    public interface Listener extends RecurringAppointmentsAdapter.Listener
    {
    }

    public RecurringAppointmentsDialogView(Context context)
    {
        super(context);
        setUp(context);
    }

    public RecurringAppointmentsDialogView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        setUp(context);
    }

    public final void setUp(Context context)
    {
        RecurringAppointmentsAdapter adapter = new RecurringAppointmentsAdapter(context);
        // The upcoming, past and actions lists start empty instead of null.
        adapter.upcomingAppointments = new ArrayList<>();
        adapter.pastAppointments = new ArrayList<>();
        adapter.actions = new ArrayList<>();
        // Attached after the lists are set, so they are already non-null when the list view first
        // takes the adapter.
        setAdapter(adapter);
        RecyclerView.EmptyState emptyState = new RecyclerView.EmptyState();
        emptyState.titleText = getContext().getString(R.string.view_recurring_appointments_empty_title);
        emptyState.subtitleText = getContext().getString(R.string.view_recurring_appointments_empty_subtitle);
        setEmptyState(emptyState);
    }

    public void setListener(Listener listener)
    {
        // Stored on the current adapter, so a new adapter from another setUp call would not have
        // it.
        getAdapter().listener = listener;
    }
}
