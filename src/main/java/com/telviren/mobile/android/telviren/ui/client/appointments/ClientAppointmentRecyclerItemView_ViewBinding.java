/*
 * Attaches the appointment row's eight child views. The constructor finds each one by id in the
 * inflated source view, checks its class and writes it into the row's matching field. unbind
 * reverses this by setting all eight fields to null. The row's constructor and its bind method
 * read these fields, so the binding must exist before either touches a view.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class ClientAppointmentRecyclerItemView_ViewBinding implements Unbinder {
    private ClientAppointmentRecyclerItemView target;

    public ClientAppointmentRecyclerItemView_ViewBinding(ClientAppointmentRecyclerItemView target, View source) {
        this.target = target;

        // A missing id or a wrong view class throws immediately with the quoted field name in the
        // message. A layout edit that drops or retypes one of these views therefore fails at
        // creation instead of leaving a blank row later.
        target.barberProfilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_appointment_barber_profile_picture_view, "field 'barberProfilePictureView'", ProfilePictureView.class);
        target.barberNameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_appointment_barber_name_text_view, "field 'barberNameTextView'", AppTextView.class);
        target.serviceTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_appointment_service_text_view, "field 'serviceTextView'", AppTextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_appointment_status_text_view, "field 'statusTextView'", AppTextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_appointment_time_text_view, "field 'timeTextView'", AppTextView.class);
        target.weekdayTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_appointment_weekday_text_view, "field 'weekdayTextView'", AppTextView.class);
        target.dayTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_appointment_day_text_view, "field 'dayTextView'", AppTextView.class);
        target.monthTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_client_appointment_month_text_view, "field 'monthTextView'", AppTextView.class);
    }

    @Override
    public void unbind() {
        ClientAppointmentRecyclerItemView target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the row's fields are null, so a later ViewHolder.bind on the same row would
        // throw a NullPointerException.
        target.barberProfilePictureView = null;
        target.barberNameTextView = null;
        target.serviceTextView = null;
        target.statusTextView = null;
        target.timeTextView = null;
        target.weekdayTextView = null;
        target.dayTextView = null;
        target.monthTextView = null;
    }
}
