/*
 * Shows one appointment in a client relation list: the service name, the status, the time, and the
 * weekday, day and month parts of its date. The status label has a rounded background that is
 * created once per view and recoloured on every bind. Because of this, a recycled view shows the
 * new appointment's status colour rather than the one it had before.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.drawables.RoundedDrawable;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

class BarberClientRelationAppointmentRecyclerItemView extends SelectableRecyclerItemView {
    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_service_text_view)
    protected AppTextView serviceTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_status_text_view)
    protected AppTextView statusTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_time_text_view)
    protected AppTextView timeTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_weekday_text_view)
    protected AppTextView weekdayTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_day_text_view)
    protected AppTextView dayTextView;

    @BindView(R.id.recycler_item_view_barber_client_relation_appointment_month_text_view)
    protected AppTextView monthTextView;

    /**
     * Created in a field initializer, which runs after the super constructor and before the
     * constructor body, so it already exists when the constructor attaches it to the status label.
     */
    private final RoundedDrawable backgroundDrawable =
            new RoundedDrawable(getResources().getDimension(R.dimen.appointment_status_text_view_corner_radius));

    BarberClientRelationAppointmentRecyclerItemView(final Context context) {
        super(context, R.layout.recycler_item_view_barber_client_relation_appointment);

        statusTextView.setBackground(backgroundDrawable);
    }

    static class ViewHolder extends AppRecyclerView.ViewHolder<BarberClientRelationAppointmentRecyclerItemView> {
        ViewHolder(final BarberClientRelationAppointmentRecyclerItemView view) {
            super(view);
        }

        void bind(final BarberAppointmentViewModel appointment) {
            view.serviceTextView.setText(appointment.getServiceName());
            view.statusTextView.setText(appointment.getStatus());
            view.statusTextView.setTextColor(appointment.getStatusColor());
            // The background tint comes from the same status colour as the text, passed through
            // ColorUtils.withAlpha with 0.25f. It is set here on each bind rather than once in the
            // constructor.
            view.backgroundDrawable.setColor(ColorUtils.withAlpha(appointment.getStatusColor(), 0.25f));
            view.timeTextView.setText(appointment.getTime());
            view.weekdayTextView.setText(appointment.getWeekday());
            view.dayTextView.setText(appointment.getDay());
            view.monthTextView.setText(appointment.getMonth());
        }
    }
}
