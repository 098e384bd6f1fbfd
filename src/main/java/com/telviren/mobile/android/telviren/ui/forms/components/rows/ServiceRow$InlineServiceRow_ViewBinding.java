/*
 * Binds the six child views of the inline service section: the quantity picker layout, its count
 * label, the minus and plus buttons, the premium-hours label and the description label.
 * ServiceRow's createView calls update() on the inline row, which inflates the layout and binds.
 * Only after that does createView read these fields to wire the buttons and show parts. Each
 * lookup throws when its id is missing or has another type, naming the field in the message;
 * unbind does nothing.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.IconButton;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class ServiceRow$InlineServiceRow_ViewBinding implements Unbinder {

    public ServiceRow$InlineServiceRow_ViewBinding(ServiceRow.InlineServiceRow target,
            View source) {
        target.quantityPickerLinearLayout = Utils.findRequiredViewAsType(source,
                R.id.row_view_inline_service_quantity_picker_linear_layout,
                "field 'quantityPickerLinearLayout'", LinearLayout.class);
        target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.row_view_inline_service_quantity_text_view,
                "field 'quantityTextView'", TextView.class);
        target.subtractQuantityButton = Utils.findRequiredViewAsType(source,
                R.id.row_view_inline_service_subtract_quantity_button,
                "field 'subtractQuantityButton'", IconButton.class);
        target.addQuantityButton = Utils.findRequiredViewAsType(source,
                R.id.row_view_inline_service_add_quantity_button,
                "field 'addQuantityButton'", IconButton.class);
        target.premiumHoursTextView = Utils.findRequiredViewAsType(source,
                R.id.row_view_inline_service_premium_hours_text_view,
                "field 'premiumHoursTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source,
                R.id.row_view_inline_service_description_text_view,
                "field 'descriptionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
