/*
 * Shows the person on a recurring appointment as a list row with a profile picture and a name
 * label. bindRecurringUser fills the picture view's URL and name and the text view's title from an
 * AppointmentViewModel, then stores the given object on the row as its listener. The picture's
 * name falls back to the appointment's barber when the view model has no client.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import telviren.appointments.listeners.RecurringAppointmentActions;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class RecurringAppointmentUserRecyclerItemView extends RecyclerItemView {

    public Listener listener;

    @BindView(R.id.recycler_item_view_recurring_appointment_user_name_text_view)
    protected TextView nameTextView;

    @BindView(R.id.recycler_item_view_recurring_appointment_user_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    public RecurringAppointmentUserRecyclerItemView(Context context) {
        // The picture view is used right after super returns, so the superclass constructor must
        // already have inflated the layout and bound the fields.
        super(context, R.layout.recycler_item_view_recurring_appointment_user);

        profilePictureView.setOnClickListener(v -> {
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

    }

    public static class ViewHolder
            extends RecyclerItemView.ViewHolder<RecurringAppointmentUserRecyclerItemView> {

        public ViewHolder(RecyclerItemView itemView) {
            super(itemView);
        }

        /**
         * appointment.appointment.barber is read only when hasClient() is false, so that path
         * needs a barber to be set.
         */
        public final void bindRecurringUser(AppointmentViewModel appointment,
                                            RecurringAppointmentActions listener) {
            RecurringAppointmentUserRecyclerItemView recurringAppointmentUser = recyclerItemView;

            recurringAppointmentUser.profilePictureView.setProfilePictureUrl(
                    appointment.getDisplayName());
            recurringAppointmentUser.profilePictureView.setName(
                    appointment.hasClient() ? appointment.getClientName() : appointment.appointment.barber.name);

            // The text label uses getTitle(), a separate source from the name given to the
            // picture.
            recurringAppointmentUser.nameTextView.setText(appointment.getTitle());

            recurringAppointmentUser.setListener(listener);
        }

    }

}
