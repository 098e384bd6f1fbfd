/*
 * Shows a list of appointments as a single section, with one AppointmentRecyclerItemView row per
 * AppointmentViewModel in items. When a row is bound and a listener is set, the adapter asks the
 * owning AppointmentsDialogFragment to open that appointment's dialog. Because the same position
 * indexes both items and the fragment's appointments list, the two lists must hold the same
 * appointments in the same order.
 */
package com.telviren.mobile.android.telviren.ui.appointments.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;

import java.util.ArrayList;
import java.util.List;

public class AppointmentsAdapter
    extends RecyclerViewAdapter<AppointmentsAdapter.Section> {

    public enum Section implements RecyclerViewSection {

        APPOINTMENTS;

        @Override public String getTitle(Context context) {
            return null;
        }

        @Override public String getActionText(Context context) {
            return null;
        }

        @Override public RecyclerViewSpan getSpan() {
            return RecyclerViewSpan.ONE_EXACT;
        }

    }

    public interface Listener {
    }

    /**
     * countItems returns this list's size and bindItem reads from it by position.
     */
    public List<AppointmentViewModel> items = new ArrayList<>();

    public Listener listener;

    public AppointmentsAdapter(Context context) {
        super(context);
        // The single section is added once here and never changed, so the whole list is that one
        // section.
        sections.add(Section.APPOINTMENTS);
    }

    /**
     * viewType is ignored because every row uses the same view type.
     */
    @Override public final RecyclerItemView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new AppointmentRecyclerItemView.ViewHolder(new AppointmentRecyclerItemView(context));
    }

    /**
     * This runs on every bind, not on a click. With a listener set, the listener is cast to
     * AppointmentsDialogFragment, and the appointment at this position in its appointments list is
     * opened through showDialog.
     */
    @Override public final void onItemBound(RecyclerItemView view, Section section, int position) {
        if (listener != null) {
            AppointmentsDialogFragment dialogFragment = (AppointmentsDialogFragment) listener;
            Appointment appointment = dialogFragment.appointments.get(position);
            dialogFragment.showDialog(AppointmentDialogFragment.createForAppointment(appointment));
        }
    }

    @Override public final int countItems(Section section) {
        return items.size();
    }

    /**
     * position indexes items directly, since the only section starts at row 0.
     */
    @Override public final void bindItem(RecyclerItemView.ViewHolder viewHolder, Section section, int position) {
        ((AppointmentRecyclerItemView.ViewHolder) viewHolder).bind(items.get(position));
    }

}
