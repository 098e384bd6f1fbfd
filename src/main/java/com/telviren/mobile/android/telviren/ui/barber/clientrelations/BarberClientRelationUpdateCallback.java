/*
 * Handles the reply to a relation update. Success posts the result to the UI, clears needsUpdate
 * and tracks an update event for the returned relation, while failure posts the error and also
 * clears needsUpdate.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import com.telviren.mobile.android.telviren.analytics.events.UpdateBarberClientRelationEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;

class BarberClientRelationUpdateCallback implements ApiCallback<BarberClientRelation> {

    public final BarberClientRelationDialogFragment fragment;

    public BarberClientRelationUpdateCallback(final BarberClientRelationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final BarberClientRelation result) {
        this.fragment.runOnUi(new BarberClientRelationResultRunnable(this, result, 3));
        this.fragment.needsUpdate = false;
        this.fragment.analytics.track(new UpdateBarberClientRelationEvent(result));
    }

    @Override
    public void onError(final ApiError error) {
        this.fragment.runOnUi(new BarberClientRelationResultRunnable(this, error, 2));
        // Unlike the callback in onStop, a failure here clears the flag, so the failed edit is not
        // sent again on the next stop.
        this.fragment.needsUpdate = false;
    }
}
