/*
 * Renders one client appointment row: the barber's picture and name, the service, a colored status
 * badge, and the time split into weekday, day and month. The constructor inflates the layout and
 * gives the status text a rounded background once. ViewHolder.bind then copies every field of a
 * ClientAppointmentViewModel into the bound views each time the row is reused. It recolors that
 * shared drawable rather than creating a new one.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.ClientAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.drawables.RoundedDrawable;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

class ClientAppointmentRecyclerItemView extends AppRecyclerItemView {

    @BindView(R.id.recycler_item_view_client_appointment_barber_name_text_view) protected AppTextView barberNameTextView;

    @BindView(R.id.recycler_item_view_client_appointment_barber_profile_picture_view) protected ProfilePictureView barberProfilePictureView;

    @BindView(R.id.recycler_item_view_client_appointment_day_text_view) protected AppTextView dayTextView;

    @BindView(R.id.recycler_item_view_client_appointment_month_text_view) protected AppTextView monthTextView;

    @BindView(R.id.recycler_item_view_client_appointment_service_text_view) protected AppTextView serviceTextView;

    @BindView(R.id.recycler_item_view_client_appointment_status_text_view) protected AppTextView statusTextView;

    @BindView(R.id.recycler_item_view_client_appointment_time_text_view) protected AppTextView timeTextView;

    @BindView(R.id.recycler_item_view_client_appointment_weekday_text_view) protected AppTextView weekdayTextView;

    /**
     * Owned by this row and installed as the status text background at construction, so bind can
     * recolor it in place with no allocation per row.
     */
    private final RoundedDrawable statusBackground;

    static class ViewHolder extends AppRecyclerView.ViewHolder<ClientAppointmentRecyclerItemView> {

        ViewHolder(ClientAppointmentRecyclerItemView view) {
            super(view);
        }

        void bind(ClientAppointmentViewModel appointmentViewModel) {
            // Every view is overwritten on each bind, so a reused row keeps nothing from the
            // appointment it showed before.
            view.barberProfilePictureView.setProfilePictureUrl(appointmentViewModel.getBarberProfilePictureUrl());
            view.barberProfilePictureView.setName(appointmentViewModel.getBarberName());
            view.barberNameTextView.setText(appointmentViewModel.getBarberName());
            view.serviceTextView.setText(appointmentViewModel.getServiceName());
            view.statusTextView.setText(appointmentViewModel.getStatusText());
            // Text and badge share one status color, with the text using it as is and the badge
            // using a faded copy, so both change together when the status changes.
            view.statusTextView.setTextColor(appointmentViewModel.getStatusColor());
            // Status badge background is the status color at 25% alpha
            view.statusBackground.setColor(ColorUtils.withAlpha(appointmentViewModel.getStatusColor(), 0.25f));
            view.timeTextView.setText(appointmentViewModel.getTimeText());
            view.weekdayTextView.setText(appointmentViewModel.getWeekdayText());
            view.dayTextView.setText(appointmentViewModel.getDayText());
            view.monthTextView.setText(appointmentViewModel.getMonthText());
        }
    }

    ClientAppointmentRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_client_appointment);
        // The radius comes from a dimension resource that getDimension converts to pixels, so the
        // badge corners scale with screen density.
        statusBackground = new RoundedDrawable(getResources().getDimension(R.dimen.appointment_status_text_view_corner_radius));
        statusTextView.setBackground(statusBackground);
    }
}
