/*
 * Groups a MerchantAccount with its Context and derives two sub-models from them, one for the
 * individual row and one for the deposit method row. Both sub-models are created once, in the
 * constructor.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.MerchantAccount;

public class MerchantAccountViewModel {

    public final Context context;

    public final MerchantAccount merchantAccount;

    public final IndividualViewModel individualViewModel;

    public final DepositMethodViewModel depositMethodViewModel;

    public MerchantAccountViewModel(Context context, MerchantAccount merchantAccount) {
        this.context = context;
        this.merchantAccount = merchantAccount;

        // Both sub-models get the same context and account, so they always describe the account
        // held here.
        individualViewModel = new IndividualViewModel(context, merchantAccount);

        depositMethodViewModel = new DepositMethodViewModel(context, merchantAccount);
    }
}
