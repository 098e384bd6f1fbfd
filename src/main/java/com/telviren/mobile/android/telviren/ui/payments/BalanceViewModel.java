/*
 * Holds one Balance for a balance row; the reference is final and is set only in the constructor.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import com.telviren.mobile.android.telviren.api.models.Balance;

public class BalanceViewModel {

    public final Balance balance;

    public BalanceViewModel(Balance balance) {
        this.balance = balance;
    }
}
