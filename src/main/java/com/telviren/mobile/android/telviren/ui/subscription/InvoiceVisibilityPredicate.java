/*
 * Decides which invoices showInvoices keeps, based on whether the fragment currently has a payment
 * method. The fragment's state is read live on every test.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import com.telviren.mobile.android.telviren.api.models.Invoice;

import java.util.function.Predicate;

public final class InvoiceVisibilityPredicate implements Predicate<Invoice> {

    public final SubscriptionDialogFragment fragment;

    public InvoiceVisibilityPredicate(SubscriptionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Invoice invoice) {
        // For example, with no payment method an UPCOMING invoice is dropped while a paid one is
        // kept; once a payment method is set, every invoice passes.
        return fragment.paymentMethod != null || invoice.status != Invoice.Status.UPCOMING;
    }
}
