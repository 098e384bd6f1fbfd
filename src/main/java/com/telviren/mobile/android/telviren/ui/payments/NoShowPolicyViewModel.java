package com.telviren.mobile.android.telviren.ui.payments;

import com.telviren.mobile.android.telviren.api.models.NoShowPolicy;

/**
 * An appointment's no-show policy for the appointment rows.
 */
public class NoShowPolicyViewModel {

    public final NoShowPolicy policy;

    public NoShowPolicyViewModel(NoShowPolicy policy) {
        this.policy = policy;
    }
}
