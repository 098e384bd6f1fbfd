/*
 * Builds TransactionsViewModel instances by pairing the coordinator and view state given to create
 * with an authentication manager and payment service taken from the stored providers on every
 * call. The providers are raw types, so their results are cast on the way out.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactions;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.api.services.PaymentService;

import javax.inject.Provider;

/**
 * Keeps the authentication manager and payment service providers exactly as passed in.
 */
public final class TransactionsViewModel_Factory {
  public final Provider authenticationManagerProvider;

  public final Provider paymentServiceProvider;

  public TransactionsViewModel_Factory(Provider authenticationManagerProvider,
      Provider paymentServiceProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public TransactionsViewModel create(ModuleCoordinator coordinator, TransactionsViewState viewState) {
    // A provider that yields another type fails here with ClassCastException, not when the factory
    // is constructed.
    return new TransactionsViewModel(coordinator, viewState, (AuthenticationManager) authenticationManagerProvider.get(), (PaymentService) paymentServiceProvider.get());
  }
}
