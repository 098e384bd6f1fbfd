/*
 * Receives the referral-program enrollment request that ClientRewardsFragment starts in
 * onViewCreated. On success or failure it posts a task to the fragment's UI thread, and the
 * ApiError itself is not passed on.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.ReferralProgramEnrollment;

class ClientRewardsEnrollmentCallback implements ApiCallback<ReferralProgramEnrollment> {

    public final ClientRewardsFragment fragment;

    public ClientRewardsEnrollmentCallback(ClientRewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ApiError error) {
        // Both outcomes pass 0 to their task, where the voucher and relations callbacks pass 1 and
        // 2.
        fragment.postToUiThread(new ClientRewardsResetTask(this, 0));
    }

    @Override
    public final void onSuccess(ReferralProgramEnrollment enrollment) {
        fragment.postToUiThread(new ClientRewardsUpdater(this, enrollment, 0));
    }
}
