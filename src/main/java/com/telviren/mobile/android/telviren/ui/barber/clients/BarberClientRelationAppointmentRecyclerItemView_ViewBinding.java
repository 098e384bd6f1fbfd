/*
 * Fills the six text-view fields of a BarberClientRelationAppointmentRecyclerItemView from a
 * source view, with one required ID lookup per field. All the lookups run in the constructor, so
 * every field is set as soon as the binding object exists.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class BarberClientRelationAppointmentRecyclerItemView_ViewBinding implements Unbinder {
    private BarberClientRelationAppointmentRecyclerItemView target;

    public BarberClientRelationAppointmentRecyclerItemView_ViewBinding(BarberClientRelationAppointmentRecyclerItemView target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent or the view is not an AppTextView. The quoted
        // string only names the field in that error, so each ID here must match one in the row's
        // layout.
        target.serviceTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_service_text_view, "field 'serviceTextView'", AppTextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_status_text_view, "field 'statusTextView'", AppTextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_time_text_view, "field 'timeTextView'", AppTextView.class);
        target.weekdayTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_weekday_text_view, "field 'weekdayTextView'", AppTextView.class);
        target.dayTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_day_text_view, "field 'dayTextView'", AppTextView.class);
        target.monthTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_month_text_view, "field 'monthTextView'", AppTextView.class);
    }

    @Override
    public void unbind() {
    }
}
