/*
 * Assigns the five view fields of AppointmentDetailRecyclerItemView by id lookups in the inflated
 * source view. Each lookup throws when its id is missing or the view has another type. The frame
 * must therefore be a FrameLayout, or a subclass of it, in the layout.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class AppointmentDetailRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * The lookups run in this order, so a missing icon view fails before any later field is tried.
     */
    public AppointmentDetailRecyclerItemView_ViewBinding(AppointmentDetailRecyclerItemView target, View source) {
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_detail_icon_image_view, "field 'iconImageView'", IconImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_detail_title_text_view, "field 'titleTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_detail_description_text_view, "field 'descriptionTextView'", TextView.class);
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_detail_action_text_view, "field 'actionTextView'", TextView.class);
        target.customViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_custom_view_frame_layout, "field 'customViewFrameLayout'", FrameLayout.class);
    }

    /**
     * Leaves all five fields set; nothing is released.
     */
    @Override
    public void unbind() {
    }
}
