/*
 * Pairs a Context with one client-to-barber ReferralProgram; ClientRewardsUpdater builds it from
 * an enrollment's clientToBarber value.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.ReferralProgram;

public class ClientToBarberReferralProgramViewModel {

    public final Context context;

    public final ReferralProgram referralProgram;

    public ClientToBarberReferralProgramViewModel(Context context, ReferralProgram referralProgram) {
        this.context = context;
        this.referralProgram = referralProgram;
    }
}
