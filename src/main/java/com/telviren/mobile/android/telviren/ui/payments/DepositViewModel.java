/*
 * Pairs one Deposit with a Context for display; both are final and set once.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.Deposit;

public class DepositViewModel {

    public final Context context;

    public final Deposit deposit;

    public DepositViewModel(Context context, Deposit deposit) {
        this.context = context;
        this.deposit = deposit;
    }
}
