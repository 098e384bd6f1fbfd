/*
 * Built on SelectableRecyclerItemView, it renders an appointment list row: a weekday, day and
 * month block, a time range, a profile picture and title, the location, a status pill, and an icon
 * shown only for recurring appointments. The constructor only inflates the layout. ViewHolder.bind
 * copies every value out of an AppointmentViewModel each time the row is reused.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class AppointmentRecyclerItemView extends SelectableRecyclerItemView {

    @BindView(R.id.recycler_item_view_appointment_day_text_view)
    protected TextView dayTextView;

    @BindView(R.id.recycler_item_view_appointment_month_text_view)
    protected TextView monthTextView;

    @BindView(R.id.recycler_item_view_appointment_name_text_view)
    protected TextView nameTextView;

    @BindView(R.id.recycler_item_view_appointment_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    @BindView(R.id.recycler_item_view_appointment_recurring_icon_image_view)
    protected IconImageView recurringIconImageView;

    @BindView(R.id.recycler_item_view_appointment_service_text_view)
    protected TextView serviceTextView;

    @BindView(R.id.recycler_item_view_appointment_status_pill_text_view)
    protected PillTextView statusPillTextView;

    @BindView(R.id.recycler_item_view_appointment_time_text_view)
    protected TextView timeTextView;

    @BindView(R.id.recycler_item_view_appointment_weekday_text_view)
    protected TextView weekdayTextView;

    /**
     * Only inflates the layout; all content arrives later through ViewHolder.bind.
     */
    public AppointmentRecyclerItemView(@NonNull final Context context) {
        super(context, R.layout.recycler_item_view_appointment);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<AppointmentRecyclerItemView> {

        public ViewHolder(@NonNull final RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

        /**
         * Every view is overwritten and the recurring icon's visibility is set both ways, so a
         * recycled row shows nothing from an earlier appointment.
         */
        public final void bind(@NonNull final AppointmentViewModel appointment) {
            recyclerItemView.profilePictureView.setProfilePictureUrl(appointment.getDisplayName());
            // Unlike the overview row, the picture's name is always getTitle(), with no fallback
            // when there is no client.
            recyclerItemView.profilePictureView.setName(appointment.getTitle());

            recyclerItemView.nameTextView.setText(appointment.getTitle());
            recyclerItemView.serviceTextView.setText(appointment.getLocationName());
            recyclerItemView.statusPillTextView.setText(appointment.getStatusLabel());
            // getStatusColor must return a colour resource id. ContextCompat resolves it here and
            // throws for a value that is not a resource.
            recyclerItemView.statusPillTextView.setTintColor(ContextCompat
                            .getColor(recyclerItemView.getContext(), appointment.getStatusColor()));

            // Uses getTimeRange and adds getDayLabel for the weekday view. The overview row shows
            // getTimeLabel instead and has no weekday.
            recyclerItemView.timeTextView.setText(appointment.getTimeRange());
            recyclerItemView.weekdayTextView.setText(appointment.getDayLabel());
            recyclerItemView.dayTextView.setText(appointment.getDayOfMonth());
            recyclerItemView.monthTextView.setText(appointment.getMonthLabel());

            // GONE rather than INVISIBLE, so non-recurring rows leave no gap where the icon would
            // sit.
            recyclerItemView.recurringIconImageView.setVisibility(appointment.isRecurring() ? VISIBLE : GONE);
        }
    }
}
