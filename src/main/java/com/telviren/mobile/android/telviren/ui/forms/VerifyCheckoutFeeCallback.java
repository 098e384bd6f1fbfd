/*
 * Receives the checkout fee asynchronously for the verify-checkout fragment. An error is shown
 * through the fragment, and a fee is handed to a FormUpdateRunnable, together with this callback,
 * on the UI thread.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;

class VerifyCheckoutFeeCallback implements AppCallback<Double> {
  public final VerifyCheckoutFormDialogFragment fragment;

  public VerifyCheckoutFeeCallback(VerifyCheckoutFormDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onError(AppError e) {
    fragment.showError(e);
  }

  @Override
  public final void onSuccess(Double fee) {
    fragment.runOnUiThread(new FormUpdateRunnable(15, this, fee));
  }
}
