/*
 * Assigns the seven view fields of AppointmentOverviewRecyclerItemView by looking each one up by
 * id in the inflated source view. findRequiredViewAsType throws, naming the quoted field, when an
 * id is missing from the layout or its view is not of the expected class. The layout must
 * therefore hold all seven with matching types.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class AppointmentOverviewRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * Only the annotated views are looked up here. The listener field is assigned through
     * setListener instead.
     */
    public AppointmentOverviewRecyclerItemView_ViewBinding(AppointmentOverviewRecyclerItemView target, View source) {
        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_overview_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_overview_name_text_view, "field 'nameTextView'", TextView.class);
        target.serviceTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_overview_service_text_view, "field 'serviceTextView'", TextView.class);
        target.statusPillTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_overview_status_pill_text_view, "field 'statusPillTextView'", PillTextView.class);
        target.monthTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_overview_month_text_view, "field 'monthTextView'", TextView.class);
        target.dayTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_overview_day_text_view, "field 'dayTextView'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_overview_time_text_view, "field 'timeTextView'", TextView.class);
    }

    /**
     * Does nothing, so the target keeps its view fields after unbind.
     */
    @Override
    public void unbind() {
    }
}
