/*
 * Fills the service, quantity and duration label fields of a service-item row view by looking up
 * their ids in the inflated source view. The fields are protected so this same-package class can
 * assign them directly. Each lookup throws when its id is absent or has another type, with the
 * field name in the message; unbind leaves the fields set.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class ServiceItemRow$ServiceItemRowView_ViewBinding implements Unbinder {

    public ServiceItemRow$ServiceItemRowView_ViewBinding(
            ServiceItemRow.ServiceItemRowView target, View source) {
        target.serviceLabelTextView = Utils.findRequiredViewAsType(source, R.id.row_view_service_item_service_label_text_view,
                "field 'serviceLabelTextView'", TextView.class);
        target.quantityLabelTextView = Utils.findRequiredViewAsType(source, R.id.row_view_service_item_quantity_label_text_view,
                "field 'quantityLabelTextView'", TextView.class);
        target.durationLabelTextView = Utils.findRequiredViewAsType(source, R.id.row_view_service_item_duration_label_text_view,
                "field 'durationLabelTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
