/*
 * Builds a TransactionsViewModel from the caller's fragment and view state, plus an
 * AuthenticationManager and a PaymentService drawn from the delegate factory's providers.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.transactions;

import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public final class TransactionsViewModel_Factory_Impl implements TransactionsViewModel.Factory {
    public final TransactionsViewModel_Factory delegateFactory;

    public TransactionsViewModel_Factory_Impl(TransactionsViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final TransactionsViewModel create(TransactionsDialogFragment fragment,
            TransactionsViewState state) {
        TransactionsViewModel_Factory factory = this.delegateFactory;
        // Both providers are called on each create, AuthenticationManager first. The constructor
        // takes its arguments in that same order, after the fragment and state.
        AuthenticationManager authenticationManager = factory.authenticationManagerProvider.get();
        PaymentService paymentService = factory.paymentServiceProvider.get();
        return new TransactionsViewModel(fragment, state, authenticationManager, paymentService);
    }
}
