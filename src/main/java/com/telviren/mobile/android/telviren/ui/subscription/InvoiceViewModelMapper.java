/*
 * Builds an InvoiceViewModel for each Invoice, using the fragment's current Context.
 * SubscriptionDialogFragment.showInvoices uses it as the map step of its invoice stream.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import com.telviren.mobile.android.telviren.api.models.Invoice;

import java.util.function.Function;

public final class InvoiceViewModelMapper implements Function<Invoice, InvoiceViewModel> {

    public final SubscriptionDialogFragment fragment;

    public InvoiceViewModelMapper(SubscriptionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final InvoiceViewModel apply(Invoice invoice) {
        // The Context is read on every call rather than stored, so it reflects the fragment at
        // mapping time.
        return new InvoiceViewModel(fragment.getContext(), invoice);
    }
}
