/*
 * Read-only form row that shows one appointment service as three labels: name, quantity and
 * duration. Listener's default onSetupRow copies these from getService() into the row's public
 * fields. The view's updateView later writes them to the labels, so setup has to run before the
 * view is refreshed for the labels to show data.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat;

public final class ServiceItemRow extends BaseRow<String, ServiceItemRow.ServiceItemRowView> {

    /**
     * Held as text ready for its label; setup fills it with String.valueOf of the service's
     * quantity.
     */
    public String quantity;

    public Duration duration;

    public String serviceName;

    public ServiceItemRow(int viewType, Row.OnSetupRowListener onSetupRowListener) {
        super(viewType, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        return new ServiceItemRowView(context, this, R.layout.row_view_service_item);
    }

    public final static class ServiceItemRowView extends BaseRow.BaseRowView<String, ServiceItemRow> {

        @BindView(R.id.row_view_service_item_duration_label_text_view)
        protected TextView durationLabelTextView;

        @BindView(R.id.row_view_service_item_quantity_label_text_view)
        protected TextView quantityLabelTextView;

        @BindView(R.id.row_view_service_item_service_label_text_view)
        protected TextView serviceLabelTextView;

        public ServiceItemRowView(Context context, Row row, int layout) {
            super(context, row, layout);
        }

        @Override
        public final void updateView() {
            super.updateView();
            serviceLabelTextView.setText(row.serviceName);
            quantityLabelTextView.setText(row.quantity);
            // The raw Duration is kept on the row and formatted in the FULL style only at display
            // time, on every refresh.
            durationLabelTextView.setText(DurationFormat.formatDuration(row.duration, DurationFormat.Style.FULL));
        }
    }

    /**
     * Setup that fills the row from one service of an appointment.
     */
    public interface Listener extends Row.OnSetupRowListener {

        Appointment.Service getService();

        @Override
        default void onSetupRow(Row row) {
            ServiceItemRow serviceItemRow = (ServiceItemRow) row;
            // getService is called once per setup; a null service throws at the first field read.
            Appointment.Service service = getService();
            serviceItemRow.serviceName = service.name;
            serviceItemRow.quantity = String.valueOf(service.quantity);
            serviceItemRow.duration = service.duration;
        }

    }
}
