/*
 * Holds an invoice together with a context, both fixed at construction and exposed as public final
 * fields.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.Invoice;

public class InvoiceViewModel {

    public InvoiceViewModel(Context context, Invoice invoice) {
        this.context = context;
        this.invoice = invoice;
    }

    public final Context context;

    public final Invoice invoice;

}
