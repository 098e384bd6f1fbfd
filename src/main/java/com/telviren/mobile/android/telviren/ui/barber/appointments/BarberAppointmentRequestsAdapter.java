/*
 * Adapts a list of barber appointment view models into a single-section RecyclerView of
 * appointment request rows. countItems sizes the section from the appointments list.
 * createItemViewHolder builds a row and wires its two buttons, and bindItem copies one view
 * model's client, location, time and date labels into the row. For recurring requests the confirm
 * and decline buttons are swapped for a recurring pill. onItemBound treats the listener as the
 * owning BarberAppointmentRequestsDialogFragment and passes that fragment a dialog for the
 * appointment at the same position in its own list.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.RecurringAppointmentsDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;

import java.util.List;

class BarberAppointmentRequestsAdapter extends
        RecyclerViewAdapter<BarberAppointmentRequestsAdapter.Section> {

    /**
     * With a single constant, every item belongs to APPOINTMENT_REQUESTS. A null title and null
     * action text leave the section with neither, and ONE_EXACT sets its span.
     */
    public enum Section implements RecyclerViewSection {

        APPOINTMENT_REQUESTS;

        @Override
        public final String getActionText(final Context context) {
            return null;
        }

        @Override
        public final RecyclerViewSpan getSpan() {
            return RecyclerViewSpan.ONE_EXACT;
        }

        @Override
        public final String getTitle(final Context context) {
            return null;
        }

    }

    public interface Listener {

    }

    /**
     * Must be set before the RecyclerView asks for counts, since countItems calls size() with no
     * null check and a null list throws NullPointerException.
     */
    public List<BarberAppointmentViewModel> appointments;

    /**
     * Must be null or a BarberAppointmentRequestsDialogFragment, because onItemBound casts it to
     * that class and any other type throws ClassCastException.
     */
    public BarberAppointmentRequestsAdapter.Listener listener;

    public BarberAppointmentRequestsAdapter(final Context context) {
        super(context);
    }

    /**
     * The only section holds the whole list, so for example five view models give five rows.
     */
    @Override
    public final int countItems(final Section section) {
        return this.appointments.size();
    }

    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(final ViewGroup parent,
                                                                  final int viewType) {
        // Button listeners are attached once per created row rather than on every bind. They
        // receive the row view itself, so they stay valid when the row is recycled for another
        // position.
        final BarberAppointmentRequestRecyclerItemView itemView =
                new BarberAppointmentRequestRecyclerItemView(this.context,
                        R.layout.recycler_item_view_barber_appointment_request, R.color.background_tertiary);
        // The second argument tells the confirm button from the decline button.
        itemView.confirmButton.setOnClickListener(new AppointmentClickListener(itemView, 0));
        itemView.declineButton.setOnClickListener(new AppointmentClickListener(itemView, 1));
        return new BarberAppointmentRequestRecyclerItemView.ViewHolder(itemView);
    }

    @Override
    public final void bindItem(final RecyclerItemView.ViewHolder itemViewHolder, final Section section,
                               final int itemPosition) {
        final BarberAppointmentViewModel appointment = this.appointments.get(itemPosition);
        final BarberAppointmentRequestRecyclerItemView.Listener listener =
                new AppointmentRequestItemListener(this, itemPosition);
        final BarberAppointmentRequestRecyclerItemView.ViewHolder viewHolder =
                (BarberAppointmentRequestRecyclerItemView.ViewHolder) itemViewHolder;
        final BarberAppointmentRequestRecyclerItemView itemView = viewHolder.recyclerItemView;
        final User client = appointment.appointment.client;
        // A request with no client gets an empty picture URL, while the name still comes from the
        // view model's getClientName.
        itemView.profilePictureView.setProfilePictureUrl(client != null ? client.profilePictureUrl : "");
        itemView.profilePictureView.setName(appointment.getClientName());
        itemView.nameTextView.setText(appointment.getClientName());
        itemView.serviceTextView.setText(appointment.getLocationName());
        itemView.timeTextView.setText(appointment.getTimeRange());
        itemView.weekdayTextView.setText(appointment.getDayLabel());
        itemView.dayTextView.setText(appointment.getDayOfMonth());
        itemView.monthTextView.setText(appointment.getMonthLabel());
        // All three visibilities are set on every bind so a recycled row never keeps the previous
        // item's state. A recurring request hides both buttons and shows the pill; a one-off
        // request shows both buttons and hides the pill.
        itemView.confirmButton.setVisibility(appointment.isRecurring() ? View.GONE : View.VISIBLE);
        itemView.declineButton.setVisibility(appointment.isRecurring() ? View.GONE : View.VISIBLE);
        itemView.recurringPillTextView.setVisibility(appointment.isRecurring() ? View.VISIBLE : View.GONE);
        itemView.listener = listener;
    }

    @Override
    public final void onItemBound(final RecyclerItemView itemView, final Section section,
                                  final int itemPosition) {
        if (this.listener != null) {
            final BarberAppointmentRequestsDialogFragment fragment =
                    (BarberAppointmentRequestsDialogFragment) this.listener;
            // The fragment's appointments list must line up index for index with this adapter's
            // view models, or the wrong appointment is used. An index beyond it throws
            // IndexOutOfBoundsException.
            final Appointment appointment = fragment.appointments.get(itemPosition);
            // recurring is a Boolean, so booleanValue() throws NullPointerException when it is
            // null. True opens the recurring series by recurringId; false opens the single
            // appointment.
            fragment.showDialog(appointment.recurring.booleanValue()
                    ? RecurringAppointmentsDialogFragment.newInstance(appointment.recurringId)
                    : AppointmentDialogFragment.createForAppointment(appointment));
        }
    }

}
