/*
 * Form row whose value is an Alert, shown through an AlertView. The row creates an AlertRowView
 * that inflates the alert layout. Each updateView first runs the base layout of content and
 * subtitle, then hands the row's current value to the alert view.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;

import androidx.annotation.LayoutRes;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.alerts.AlertView;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

public class AlertRow extends BaseRow<Alert, AlertRow.AlertRowView> {

    @Override
    public final RecyclerItemView createView(Context context) {
        // Always inflates row_view_alert; the layoutId given to the constructor is kept only as
        // the row's id.
        return new AlertRowView(context, this, R.layout.row_view_alert);
    }

    public AlertRow(@LayoutRes int layoutId, OnSetupRowListener listener) {
        super(layoutId, listener);
    }

    public static final class AlertRowView extends BaseRowView<Alert, AlertRow> {

        @BindView(R.id.row_view_alert_alert_view)
        protected AlertView alertView;

        public AlertRowView(Context context, Row row, @LayoutRes int layoutId) {
            super(context, row, layoutId);
        }

        @Override
        public final void updateView() {
            super.updateView();

            alertView.setAlert(row.value);
        }

    }

}
