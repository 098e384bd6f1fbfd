/*
 * Reports the result of a server-side service deletion.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType;
import com.telviren.mobile.android.telviren.analytics.events.DeleteServiceEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Service;

import java.util.List;

class DeleteServiceCallback implements ApiCallback<List<Service>> {
    public final Service service;
    public final BarberServicesFragment fragment;

    public DeleteServiceCallback(BarberServicesFragment fragment, Service service) {
        this.fragment = fragment;
        this.service = service;
    }

    /**
     * Failure posts a toast built from the error and tracks nothing; the row already removed
     * locally is not put back.
     */
    @Override
    public final void onError(ApiError error) {
        this.fragment.postToUiThread(new ServiceResultToast(this, error, 0));
    }

    /**
     * Success posts a toast built from the deleted service, with a different code from the error
     * path, and records a delete-service analytics event.
     */
    @Override
    public final void onSuccess(List<Service> list) {
        this.fragment.postToUiThread(new ServiceResultToast(this, this.service, 1));
        this.fragment.analytics.track(new DeleteServiceEvent(AnalyticsEventType.DELETE_SERVICE));
    }
}
