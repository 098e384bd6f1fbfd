/*
 * Receives a payment method for one row of the verify-checkout form. Errors become an AppError
 * shown by the fragment, and a received method is applied to the row on the UI thread through
 * ApplyPaymentMethodRunnable.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

class VerifyCheckoutPaymentMethodCallback implements ApiCallback<PaymentMethod> {
  public final VerifyCheckoutFormDialogFragment fragment;
  public final Row row;

  public VerifyCheckoutPaymentMethodCallback(VerifyCheckoutFormDialogFragment fragment, Row row) {
    this.fragment = fragment;
    this.row = row;
  }

  @Override
  public final void onError(ApiError e) {
    fragment.showError(AppError.fromApiError(e));
  }

  @Override
  public final void onSuccess(PaymentMethod m) {
    // Deferred to the UI thread through the fragment, as the fee callback is.
    fragment.runOnUiThread(new ApplyPaymentMethodRunnable(this, row, m));
  }
}
