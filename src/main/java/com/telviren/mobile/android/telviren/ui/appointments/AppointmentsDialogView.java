/*
 * A recycler list of appointment view models with its own adapter and empty-state texts. Both
 * constructors run setUp, so the adapter exists before setAppointments or setListener reach it
 * through getAdapter.
 */
package com.telviren.mobile.android.telviren.ui.appointments;

import android.content.Context;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.adapters.AppointmentsAdapter;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

import java.util.List;

public class AppointmentsDialogView extends RecyclerView<AppointmentsAdapter>
{
    public AppointmentsDialogView(Context context)
    {
        super(context);
        setUp(context);
    }

    public AppointmentsDialogView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        setUp(context);
    }

    public final void setUp(Context context)
    {
        // Each call to setUp creates a new adapter, so calling it again drops the earlier items
        // and listener.
        setAdapter(new AppointmentsAdapter(context));
        RecyclerView.EmptyState emptyState = new RecyclerView.EmptyState();
        emptyState.titleText = getContext().getString(R.string.view_appointments_empty_title);
        emptyState.subtitleText = getContext().getString(R.string.view_appointments_empty_subtitle);
        setEmptyState(emptyState);
    }

    public void setAppointments(List<AppointmentViewModel> viewModels)
    {
        AppointmentsAdapter adapter = getAdapter();
        // The list is stored as given, not copied, and rebuildItems must follow for the change to
        // reach the rows.
        adapter.items = viewModels;
        adapter.rebuildItems();
    }

    public void setListener(Listener listener)
    {
        // Stored on the adapter, which is where listener calls are made.
        getAdapter().listener = listener;
    }

    public interface Listener extends AppointmentsAdapter.Listener
    {
    }
}
