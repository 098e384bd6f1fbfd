/*
 * Binds the row's annotated fields by looking up each view id in the inflated source view and
 * assigning it, with its type checked, to the target row.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberServiceRecyclerItemView_ViewBinding implements Unbinder {
    public BarberServiceRecyclerItemView_ViewBinding(BarberServiceRecyclerItemView target, View source) {
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name is what the error reports, so a layout change must keep all six ids.
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_service_name_text_view, "field 'nameTextView'", TextView.class);
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_service_duration_text_view, "field 'durationTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_service_description_text_view, "field 'descriptionTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_service_price_text_view, "field 'priceTextView'", TextView.class);
        target.promotionDateTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_service_promotion_date_text_view, "field 'promotionDateTextView'", TextView.class);
        target.premiumHoursTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_service_premium_hours_text_view, "field 'premiumHoursTextView'", PillTextView.class);
    }

    /**
     * Nothing is released here, so the row keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
