/*
 * Receives the result of a balance request for a MobilePayDialogFragment and passes it to the UI
 * thread of the fragment's host activity. A success is wrapped in BalanceLoadedAction and a
 * failure in BalanceFailedAction. When the fragment has no host activity, the result is dropped.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import app.ui.payments.mobile.pay.dialog.lambdas.BalanceFailedAction;
import app.ui.payments.mobile.pay.dialog.lambdas.BalanceLoadedAction;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Balance;

public class MobilePayBalanceCallback implements ApiCallback {

    public final MobilePayDialogFragment fragment;

    public MobilePayBalanceCallback(final MobilePayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object object) {
        // A result that is not a Balance fails this cast; a null result passes through it.
        final Balance balance = (Balance) object;

        if (fragment.getHostActivity() != null) {
            fragment.getHostActivity().runOnUiThread(
                    new BalanceLoadedAction(this, balance)
            );
        }
    }

    @Override
    public void onError(final ApiError error) {
        if (fragment.getHostActivity() != null) {
            fragment.getHostActivity().runOnUiThread(
                    new BalanceFailedAction(this)
            );
        }
    }
}
