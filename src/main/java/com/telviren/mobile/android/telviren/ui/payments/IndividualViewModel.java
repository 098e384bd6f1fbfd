/*
 * Pairs a MerchantAccount with a Context for the individual row; both are final and set only in
 * the constructor.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.MerchantAccount;

public class IndividualViewModel {

    public final Context context;

    public final MerchantAccount merchantAccount;

    public IndividualViewModel(Context context, MerchantAccount merchantAccount) {
        this.context = context;
        this.merchantAccount = merchantAccount;
    }
}
