/*
 * Binds the check box and five labels of a service row view: name, duration, price, premium hours
 * and promotion date. The fields are protected in ServiceRowView so this same-package class can
 * assign them directly. ServiceRow's createView dereferences checkbox right after constructing the
 * view, so binding must have happened by then. Each lookup throws on a missing id or a wrong type,
 * naming the field in the message.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.CheckBox;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class ServiceRow$ServiceRowView_ViewBinding implements Unbinder {

    public ServiceRow$ServiceRowView_ViewBinding(ServiceRow.ServiceRowView target, View source) {
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.row_view_service_checkbox, "field 'checkbox'",
                CheckBox.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.row_view_service_name_text_view,
                "field 'nameTextView'", TextView.class);
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.row_view_service_duration_text_view,
                "field 'durationTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.row_view_service_price_text_view,
                "field 'priceTextView'", TextView.class);
        target.premiumHoursTextView = Utils.findRequiredViewAsType(source, R.id.row_view_service_premium_hours_text_view,
                "field 'premiumHoursTextView'", TextView.class);
        target.promotionDateTextView = Utils.findRequiredViewAsType(source,
                R.id.row_view_service_promotion_date_text_view,
                "field 'promotionDateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
