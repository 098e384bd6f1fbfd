package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.Transaction;
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity;

/**
 * A transaction for the appointment rows: the API model, the context its texts are resolved in,
 * and its payment method (null when the transaction has none).
 */
public class TransactionViewEntity {

    public final Context context;

    public final Transaction apiTransaction;

    public final PaymentMethodViewEntity paymentMethod;

    public TransactionViewEntity(Context context, Transaction apiTransaction) {
        this.context = context;
        this.apiTransaction = apiTransaction;
        this.paymentMethod = apiTransaction.paymentMethod != null
                ? new PaymentMethodViewEntity(apiTransaction.paymentMethod) : null;
    }
}
