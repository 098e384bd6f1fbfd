/*
 * Receives the outcome of the deposits API request and passes it to the fragment's host activity
 * as an action to run on the UI thread. On success it forwards the result list, and on failure
 * only this callback, together with the callback itself so the action can reach the fragment.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import app.ui.payments.mobile.pay.dialog.lambdas.DepositsFailedAction;
import app.ui.payments.mobile.pay.dialog.lambdas.DepositsLoadedAction;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;

import java.util.List;

/**
 * Callback for the deposits request. Results reach the UI thread only while the fragment still has
 * a host activity; otherwise they are dropped.
 */
public class MobilePayDepositsCallback implements ApiCallback {

    public final MobilePayDialogFragment fragment;

    public MobilePayDepositsCallback(final MobilePayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object object) {
        // Unchecked cast: a result that is not a List throws ClassCastException here, before the
        // host check.
        final List deposits = (List) object;

        // A fragment that has lost its activity makes both outcomes no-ops.
        if (fragment.getHostActivity() != null) {
            fragment.getHostActivity().runOnUiThread(
                    new DepositsLoadedAction(this, deposits)
            );
        }
    }

    @Override
    public void onError(final ApiError error) {
        if (fragment.getHostActivity() != null) {
            // The ApiError is not forwarded; the failure action only learns that the request
            // failed.
            fragment.getHostActivity().runOnUiThread(
                    new DepositsFailedAction(this)
            );
        }
    }
}
