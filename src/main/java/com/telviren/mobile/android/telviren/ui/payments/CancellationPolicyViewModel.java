package com.telviren.mobile.android.telviren.ui.payments;

import com.telviren.mobile.android.telviren.api.models.CancellationPolicy;

/**
 * An appointment's cancellation policy for the appointment rows.
 */
public class CancellationPolicyViewModel {

    public final CancellationPolicy policy;

    public CancellationPolicyViewModel(CancellationPolicy policy) {
        this.policy = policy;
    }
}
