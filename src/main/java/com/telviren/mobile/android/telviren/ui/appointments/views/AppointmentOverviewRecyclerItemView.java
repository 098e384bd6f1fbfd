/*
 * Shows a compact appointment card: a month and day block, a time label, a profile picture and
 * name, the location, and a coloured status pill. Views are bound once at construction, where the
 * profile picture also gets its click listener. ViewHolder.bind then refreshes all text and colour
 * from an AppointmentViewModel and stores the listener passed to it in the row's public listener
 * field.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import app.ui.clicks.DispatchingClickListener;
import app.core.listeners.ListenerDispatcher;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class AppointmentOverviewRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_appointment_overview_day_text_view)
    protected TextView dayTextView;

    @BindView(R.id.recycler_item_view_appointment_overview_month_text_view)
    protected TextView monthTextView;

    @BindView(R.id.recycler_item_view_appointment_overview_name_text_view)
    protected TextView nameTextView;

    @BindView(R.id.recycler_item_view_appointment_overview_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    @BindView(R.id.recycler_item_view_appointment_overview_service_text_view)
    protected TextView serviceTextView;

    @BindView(R.id.recycler_item_view_appointment_overview_status_pill_text_view)
    protected PillTextView statusPillTextView;

    @BindView(R.id.recycler_item_view_appointment_overview_time_text_view)
    protected TextView timeTextView;

    /**
     * Set only through setListener, which bind calls on every reuse. It holds the latest binding's
     * listener and may be null.
     */
    @Nullable
    public Listener listener;

    public AppointmentOverviewRecyclerItemView(@NonNull final Context context) {
        super(context, R.layout.recycler_item_view_appointment_overview);

        // Registered once here with this view as its target, so bind never re-registers it.
        // Between rows, only the listener field changes.
        profilePictureView.setOnClickListener(new DispatchingClickListener(this, 10));
    }

    public void setListener(@Nullable final Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<AppointmentOverviewRecyclerItemView> {

        public ViewHolder(@NonNull final RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

        /**
         * When hasClient() is false, bind reads appointment.appointment.barber.name, so barber
         * must be non-null for appointments without a client.
         */
        public final void bind(@NonNull final AppointmentViewModel appointment, @Nullable final ListenerDispatcher listener) {
            recyclerItemView.profilePictureView.setProfilePictureUrl(appointment.getDisplayName());
            // With no client, the picture falls back to the barber's name, while
            // nameTextView always shows getTitle().
            recyclerItemView.profilePictureView.setName(appointment.hasClient() ? appointment.getClientName() : appointment.appointment.barber.name);

            recyclerItemView.nameTextView.setText(appointment.getTitle());
            recyclerItemView.serviceTextView.setText(appointment.getLocationName());
            recyclerItemView.statusPillTextView.setText(appointment.getStatusLabel());
            // getStatusColor must return a colour resource id. ContextCompat.getColor throws
            // Resources.NotFoundException for a value that is not one.
            recyclerItemView.statusPillTextView.setTintColor(ContextCompat
                            .getColor(recyclerItemView.getContext(), appointment.getStatusColor()));

            recyclerItemView.monthTextView.setText(appointment.getMonthLabel());
            recyclerItemView.dayTextView.setText(appointment.getDayOfMonth());
            recyclerItemView.timeTextView.setText(appointment.getTimeLabel());

            // Called even with null, so a recycled row drops the listener of its previous
            // appointment.
            recyclerItemView.setListener(listener);
        }
    }
}
