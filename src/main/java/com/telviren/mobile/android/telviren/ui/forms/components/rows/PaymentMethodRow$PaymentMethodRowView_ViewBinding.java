/*
 * Butter Knife binding for the payment method row's view. The constructor finds the progress bar,
 * add view, payment method layout, detail view and change text in the row layout and assigns them
 * to the view's fields, which updateView() then toggles and fills.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.payments.PaymentMethodDetailView;
import com.telviren.mobile.android.telviren.ui.widgets.AddView;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class PaymentMethodRow$PaymentMethodRowView_ViewBinding implements Unbinder {

    public PaymentMethodRow$PaymentMethodRowView_ViewBinding(final PaymentMethodRow.PaymentMethodRowView paymentMethodRowView, View view) {
        // Each lookup throws if its id is missing or has another view type, so the row layout must
        // keep all five ids.
        paymentMethodRowView.progressBar = Utils.findRequiredViewAsType(view, R.id.row_view_payment_method_progress_bar, "field 'progressBar'", ProgressBar.class);
        paymentMethodRowView.addView = Utils.findRequiredViewAsType(view, R.id.row_view_payment_method_add_view, "field 'addView'", AddView.class);
        paymentMethodRowView.paymentMethodLayout = Utils.findRequiredViewAsType(view, R.id.row_view_payment_method_layout, "field 'paymentMethodLayout'", LinearLayout.class);
        paymentMethodRowView.paymentMethodDetailView = Utils.findRequiredViewAsType(view, R.id.row_view_payment_method_payment_method_detail_view, "field 'paymentMethodDetailView'", PaymentMethodDetailView.class);
        paymentMethodRowView.changeTextView = Utils.findRequiredViewAsType(view, R.id.row_view_payment_method_change_text_view, "field 'changeTextView'", TextView.class);
    }

    @Override
    public void unbind() {}

}
