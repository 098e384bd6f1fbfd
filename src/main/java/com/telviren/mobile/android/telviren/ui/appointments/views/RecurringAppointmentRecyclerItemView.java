/*
 * Shows one occurrence of a recurring appointment as a list row with its date, its time range and
 * a coloured status pill. The ViewHolder's bindRecurringAppointment copies labels from an
 * AppointmentViewModel straight into the three bound views, and the view model does all the
 * formatting. No listener is involved.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.content.Context;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class RecurringAppointmentRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_recurring_appointment_date_text_view)
    protected TextView dateTextView;

    @BindView(R.id.recycler_item_view_recurring_appointment_status_pill_text_view)
    protected PillTextView statusPillTextView;

    @BindView(R.id.recycler_item_view_recurring_appointment_time_text_view)
    protected TextView timeTextView;

    public RecurringAppointmentRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_recurring_appointment);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<RecurringAppointmentRecyclerItemView> {

        public ViewHolder(RecyclerItemView itemView) {
            super(itemView);
        }

        /**
         * Each call overwrites all three views, so a recycled row shows nothing from its previous
         * item.
         */
        public final void bindRecurringAppointment(AppointmentViewModel appointment) {
            RecurringAppointmentRecyclerItemView recurringAppointment = recyclerItemView;

            recurringAppointment.dateTextView.setText(appointment.getDateLabel());
            recurringAppointment.timeTextView.setText(appointment.getTimeRange());

            recurringAppointment.statusPillTextView.setText(appointment.getStatusLabel());
            // getStatusColor() is a colour resource id, resolved to a colour int through the row's
            // context before it tints the pill.
            recurringAppointment.statusPillTextView.setTintColor(ContextCompat.getColor(recurringAppointment.getContext(), appointment.getStatusColor()));
        }

    }

}
