/*
 * Handles the result of a payment-method request for the checkout form. On success it wraps the
 * method, the target row and itself in a PaymentMethodRowUpdater and posts it through the
 * fragment's runOnUiThread, so the row is changed on the UI thread.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

class CheckoutPaymentMethodCallback implements ApiCallback<PaymentMethod> {

    public final CheckoutAppointmentFormDialogFragment fragment;
    public final Row row;

    public CheckoutPaymentMethodCallback(CheckoutAppointmentFormDialogFragment fragment, Row row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public void onError(ApiError apiError) {

    }

    @Override
    public void onSuccess(PaymentMethod paymentMethod) {
        PaymentMethodRowUpdater paymentMethodRowUpdater = new PaymentMethodRowUpdater(this, paymentMethod, row, 2);
        fragment.runOnUiThread(paymentMethodRowUpdater);
    }
}
