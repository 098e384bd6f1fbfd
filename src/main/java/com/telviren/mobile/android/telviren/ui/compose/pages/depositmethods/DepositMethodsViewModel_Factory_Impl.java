/*
 * Builds a DepositMethodsViewModel from the fragment and view state the caller passes in, plus a
 * PaymentService taken from the delegate factory's provider.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.depositmethods;

import com.telviren.mobile.android.telviren.api.services.PaymentService;

public final class DepositMethodsViewModel_Factory_Impl implements DepositMethodsViewModel.Factory {
    public final DepositMethodsViewModel_Factory delegateFactory;

    public DepositMethodsViewModel_Factory_Impl(DepositMethodsViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final DepositMethodsViewModel create(DepositMethodsDialogFragment fragment,
            DepositMethodsViewState state) {
        // The provider is asked on every create call, so whether view models share one
        // PaymentService depends on how that provider is bound.
        PaymentService paymentService = delegateFactory.paymentServiceProvider.get();
        return new DepositMethodsViewModel(fragment, state, paymentService);
    }
}
