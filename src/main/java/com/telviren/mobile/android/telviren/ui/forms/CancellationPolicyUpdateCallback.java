/*
 * Callback for a policy update request from CancellationNoShowPolicyFormDialogFragment, holding
 * the analytics event prepared there. On success it shows the form's success message, tracks that
 * event and then tracks an onboarding event for the cancellation and no-show step. On error it
 * only shows the error, so nothing is tracked.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent;
import com.telviren.mobile.android.telviren.analytics.events.BarberOnboardingEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection;

class CancellationPolicyUpdateCallback implements ApiCallback<Void> {

    public final CancellationNoShowPolicyFormDialogFragment fragment;
    public final AnalyticEvent event;

    public CancellationPolicyUpdateCallback(final CancellationNoShowPolicyFormDialogFragment
        fragment, final AnalyticEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public final void onError(final ApiError error) {
        fragment.showError(AppError.fromApiError(error));
    }

    @Override
    public final void onSuccess(final Void object) {
        fragment.showSuccess(fragment.getString(R.string.form_cancellation_no_show_policy_success));
        fragment.analytics.track(event);
        // Unlike in BarberInfoUpdateCallback, this onboarding event is tracked on every success,
        // with no check of an onboarding flag.
        fragment.analytics.track(new BarberOnboardingEvent(OnboardingSection.Item.Type
            .CANCELLATION_NO_SHOW_POLICY));
    }
}
