/*
 * Callback for the barber info update request. On error it shows the error, marks the form failed
 * and counts the latch down. On success it counts down first, then builds an analytics event from
 * the submitted bio and phone number. It also tracks an onboarding event when the form was opened
 * for onboarding. The success message itself is left to BarberInfoResultThread.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent;
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType;
import com.telviren.mobile.android.telviren.analytics.events.BarberOnboardingEvent;
import com.telviren.mobile.android.telviren.analytics.events.UpdateBarberInfoEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

import java.util.concurrent.CountDownLatch;

class BarberInfoUpdateCallback implements ApiCallback<Void> {

    public final BarberInfoFormDialogFragment fragment;
    public final CountDownLatch latch;

    public final String bio;

    public final PhoneNumber phoneNumber;

    public BarberInfoUpdateCallback(final BarberInfoFormDialogFragment fragment, final CountDownLatch latch,
        final String bio, final PhoneNumber phoneNumber) {
        this.fragment = fragment;
        this.latch = latch;
        this.bio = bio;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onError(final ApiError error) {
        fragment.showError(AppError.fromApiError(error));
        fragment.failed = true;
        latch.countDown();
    }

    @Override
    public final void onSuccess(final Void object) {
        // Counted down before the analytics work, so the result thread may already be showing
        // success while these events are being tracked.
        latch.countDown();
        AnalyticEvent analyticEvent =
            new UpdateBarberInfoEvent(AnalyticsEventType.UPDATE_BARBER_INFO);
        // Only the bio's length is recorded, not its text; for a bio of "Fades and beards" the
        // value is 16.
        if (bio != null) analyticEvent.putNumber(bio.length(), "bio_length");
        // The phone number is recorded in its normalized form. Either field is skipped when its
        // row was empty and the value is null.
        if (phoneNumber != null) analyticEvent.putString("phone_number", phoneNumber.normalize());
        fragment.analytics.track(analyticEvent);
        // This onboarding event is tracked on a successful update only when the fragment's
        // onboarding field is set.
        if (fragment.onboarding) {
            fragment.analytics.track(new BarberOnboardingEvent(OnboardingSection.Item.Type.INFO));
        }
    }
}
