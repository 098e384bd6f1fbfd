/*
 * Finishes the save of a reordered services list. It shows a toast on failure, adopts the server's
 * list on success, and re-enables reordering in both cases.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType;
import com.telviren.mobile.android.telviren.analytics.events.BarberOnboardingEvent;
import com.telviren.mobile.android.telviren.analytics.events.UpdateServicesEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection;

import java.util.List;

class UpdateServicesCallback implements ApiCallback<List<Service>> {
    public final BarberServicesFragment fragment;
    public final boolean onboarding;

    public UpdateServicesCallback(BarberServicesFragment fragment, boolean onboarding) {
        this.fragment = fragment;
        this.onboarding = onboarding;
    }

    /**
     * Re-enabling reordering here unblocks the list after a failed save; the fragment's services
     * keep the local order.
     */
    @Override
    public final void onError(ApiError error) {
        this.fragment.postToUiThread(new ServiceResultToast(this, error, 2));
        this.fragment.container.getAdapter().reorderEnabled = true;
    }

    /**
     * The server's list becomes the fragment's services, which later position lookups use. The
     * onboarding event is tracked only when the flag captured at save time was true.
     */
    @Override
    public final void onSuccess(List<Service> list) {
        this.fragment.services = list;
        this.fragment.container.getAdapter().reorderEnabled = true;
        this.fragment.analytics.track(new UpdateServicesEvent(AnalyticsEventType.UPDATE_SERVICES));
        if (this.onboarding) {
            this.fragment.analytics.track(new BarberOnboardingEvent(OnboardingSection.Item.Type.SERVICES));
        }
    }
}
