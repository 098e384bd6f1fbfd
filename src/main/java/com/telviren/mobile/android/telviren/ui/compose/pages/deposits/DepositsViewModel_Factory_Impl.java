/*
 * Builds a DepositsViewModel from the caller's fragment and view state, with a PaymentService that
 * is fetched from the delegate factory.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.deposits;

import com.telviren.mobile.android.telviren.api.services.PaymentService;

public final class DepositsViewModel_Factory_Impl implements DepositsViewModel.Factory {
    public final DepositsViewModel_Factory delegateFactory;

    public DepositsViewModel_Factory_Impl(DepositsViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final DepositsViewModel create(DepositsDialogFragment fragment, DepositsViewState state) {
        // Fetched at create time rather than when the factory is constructed, so each view model
        // gets whatever the provider currently supplies.
        PaymentService paymentService = delegateFactory.paymentServiceProvider.get();
        return new DepositsViewModel(fragment, state, paymentService);
    }
}
