/*
 * Handles the reply to a relation request for the dialog fragment. Success posts a runnable to the
 * UI and tracks a client removal event, while failure posts a runnable carrying the error.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import com.telviren.mobile.android.telviren.analytics.events.RemoveClientEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;

class BarberClientRelationDeleteCallback implements ApiCallback<BarberClientRelation> {

    public final BarberClientRelationDialogFragment fragment;

    public BarberClientRelationDeleteCallback(final BarberClientRelationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final BarberClientRelation barberClientRelation) {
        this.fragment.runOnUi(new BarberClientRelationCallbackRunnable(this, 2));
        // The event takes the client from the fragment's current relation rather than from the
        // result, so fragment.barberClientRelation must be non-null here.
        this.fragment.analytics.track(new RemoveClientEvent(this.fragment.barberClientRelation.client));
    }

    @Override
    public void onError(final ApiError error) {
        this.fragment.runOnUi(new BarberClientRelationResultRunnable(this, error, 4));
    }
}
