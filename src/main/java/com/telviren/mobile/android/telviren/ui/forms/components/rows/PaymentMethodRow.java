/*
 * Form row whose value is a payment method. The view shows a spinner while loading, the chosen
 * method with its icon and description once a value exists, or an add control when there is none.
 * setValueById() turns a newly entered card into the value and keeps its token alongside it.
 * Callers set the public flags and then trigger a refresh for the view to reflect them.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Card;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.payments.PaymentMethodDetailView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.AddView;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.Icon;

public final class PaymentMethodRow extends BaseRow<PaymentMethod, PaymentMethodRow.PaymentMethodRowView> {

    /**
     * When true, the change text shows beside a chosen method.
     */
    public boolean canChange;

    public String emptyText;

    /**
     * While true the spinner shows and every other child is hidden, whatever the value.
     */
    public boolean loading;

    /**
     * Whether the form needs a payment method before it submits.
     */
    public boolean isRequired;

    /**
     * Token of a card entered in this form, sent along with the payment.
     */
    public String cardToken;

    public PaymentMethodRow(int id, Row.OnSetupRowListener listener) {
        super(id, listener);
    }

    /**
     * Takes a card just entered: the value becomes a card payment method and its token is kept.
     */
    public final void setValueById(Card card, String cardToken) {
        // The token is stored before setValue() runs, so it is already in place when the value
        // changes.
        this.cardToken = cardToken;
        setValue(new PaymentMethod(card));
        refreshView();
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        PaymentMethodRowView view = new PaymentMethodRowView(context, this, R.layout.row_view_payment_method);
        return view;
    }

    public static final class PaymentMethodRowView
            extends BaseRow.BaseRowView<PaymentMethod, PaymentMethodRow> {

        @BindView(R.id.row_view_payment_method_add_view)
        protected AddView addView;
        @BindView(R.id.row_view_payment_method_change_text_view)
        protected TextView changeTextView;
        @BindView(R.id.row_view_payment_method_progress_bar)
        protected ProgressBar progressBar;
        @BindView(R.id.row_view_payment_method_layout)
        protected LinearLayout paymentMethodLayout;
        @BindView(R.id.row_view_payment_method_payment_method_detail_view)
        protected PaymentMethodDetailView paymentMethodDetailView;

        public PaymentMethodRowView(Context context, Row row, int id) {
            super(context, row, id);
        }

        @Override
        public final void updateView() {
            super.updateView();

            // Loading comes first; INVISIBLE hides the children while they keep their space.
            if (row.loading) {
                progressBar.setVisibility(View.VISIBLE);
                addView.setVisibility(View.INVISIBLE);
                paymentMethodLayout.setVisibility(View.INVISIBLE);
                changeTextView.setVisibility(View.INVISIBLE);
            } else if (row.value != null) {
                progressBar.setVisibility(View.INVISIBLE);
                addView.setVisibility(View.INVISIBLE);
                paymentMethodLayout.setVisibility(View.VISIBLE);
                changeTextView.setVisibility(row.canChange ? View.VISIBLE : View.INVISIBLE);
                // The view entity supplies the icon and the description text for the method.
                PaymentMethodViewEntity viewEntity = new PaymentMethodViewEntity(row.value);
                paymentMethodDetailView.setIcon(Icon.of(viewEntity.getIcon().getDrawableId()));
                paymentMethodDetailView.setTitle(viewEntity.getDescription().getString(getContext()));
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                addView.setVisibility(View.VISIBLE);
                paymentMethodLayout.setVisibility(View.INVISIBLE);
                changeTextView.setVisibility(View.INVISIBLE);
            }
        }

    }

}
