/*
 * Displays one appointment row in the client relation list. ButterKnife binds the seven annotated
 * child views, and ViewHolder.bind copies the appointment view model's location name, status label
 * and colour, time range, weekday, day of month, month and recurring flag into them. The adapter
 * creates this view for both the upcoming and past sections and calls bind with the appointment at
 * the row's position.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

class BarberClientRelationAppointmentRecyclerItemView extends SelectableRecyclerItemView {

    /**
     * The field named service shows the appointment's location name, as set in bind.
     */
    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_service_text_view)
    protected TextView serviceTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_status_pill_text_view)
    protected PillTextView statusPillTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_time_text_view)
    protected TextView timeTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_weekday_text_view)
    protected TextView weekdayTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_day_text_view)
    protected TextView dayTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_month_text_view)
    protected TextView monthTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_recurring_icon_image_view)
    protected IconImageView recurringIconImageView;

    public BarberClientRelationAppointmentRecyclerItemView(@NonNull final Context context,
                                                           @LayoutRes final int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * The holder exposes the typed recyclerItemView, so bind reaches the row's bound child views
     * directly.
     */
    public static class ViewHolder
            extends RecyclerItemView.ViewHolder<BarberClientRelationAppointmentRecyclerItemView> {

        public ViewHolder(@NonNull final RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

        public final void bind(@NonNull final BarberAppointmentViewModel barberAppointmentViewModel) {
            recyclerItemView.serviceTextView.setText(
                    barberAppointmentViewModel.getLocationName());

            recyclerItemView.statusPillTextView.setText(barberAppointmentViewModel.getStatusLabel());
            // getStatusColor supplies a colour resource id, which is resolved against the row's
            // context before tinting the pill.
            recyclerItemView.statusPillTextView.setTintColor(ContextCompat.getColor(
                    recyclerItemView.getContext(), barberAppointmentViewModel.getStatusColor()));

            recyclerItemView.timeTextView.setText(barberAppointmentViewModel.getTimeRange());
            recyclerItemView.weekdayTextView.setText(barberAppointmentViewModel.getDayLabel());
            recyclerItemView.dayTextView.setText(barberAppointmentViewModel.getDayOfMonth());
            recyclerItemView.monthTextView.setText(barberAppointmentViewModel.getMonthLabel());

            // Non-recurring appointments hide the icon with GONE, so it takes no space.
            recyclerItemView.recurringIconImageView.setVisibility(
                    barberAppointmentViewModel.isRecurring() ? View.VISIBLE : View.GONE);
        }
    }
}
