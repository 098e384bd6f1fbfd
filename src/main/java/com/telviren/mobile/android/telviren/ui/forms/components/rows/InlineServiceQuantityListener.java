/*
 * Reacts to the minus and plus buttons of an inline service row: mode 0 lowers the quantity and
 * any other mode raises it. It then updates the displayed count, the minus icon colour and the
 * quantity stored on the owning service row's Appointment.Service. The decrement branch keeps the
 * quantity at 1 or more.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;

public final class InlineServiceQuantityListener implements View.OnClickListener {
    public final ServiceRow.InlineServiceRow row;
    public final int mode;

    public InlineServiceQuantityListener(ServiceRow.InlineServiceRow inlineServiceRow, int mode) {
        this.mode = mode;
        row = inlineServiceRow;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Decrement stops at 1: tapping minus at quantity 1 leaves the number and text
                // unchanged, but the icon and service updates below still run.
                if (this.row.quantity > 1) {
                    --this.row.quantity;
                    this.row.quantityTextView.setText(String.valueOf(this.row.quantity));
                }
                // At the floor the minus icon turns inactive; for example, going from 2 to 1 both
                // updates the text and greys the icon.
                if (this.row.quantity == 1) {
                    this.row.subtractQuantityButton.setIconColor(R.color.inactive);
                }
                if (this.row.listener != null) {
                    // Push the new quantity into the service held by the owning row.
                    ServiceRow serviceRow = ((ServiceRow.ServiceRowView) this.row.listener).row;
                    Appointment.Service service = serviceRow.value;
                    if (service != null) {
                        service.quantity = this.row.quantity;
                        serviceRow.setValue(service);
                    }
                }
                break;
            }
            default: {
                // Increment has no upper bound; going from 1 to 2 recolours the minus icon back to
                // primary.
                ++this.row.quantity;
                this.row.quantityTextView.setText(String.valueOf(this.row.quantity));
                if (this.row.quantity > 1) {
                    this.row.subtractQuantityButton.setIconColor(R.color.primary);
                }
                if (this.row.listener == null) break;
                // The row's listener must be a ServiceRowView; the service object is changed in
                // place and then passed back through setValue.
                ServiceRow serviceRow = ((ServiceRow.ServiceRowView) this.row.listener).row;
                Appointment.Service service = serviceRow.value;
                if (service != null) {
                    service.quantity = this.row.quantity;
                    serviceRow.setValue(service);
                }
            }
        }
    }
}
