package com.telviren.mobile.android.telviren.ui.compose.modules.transactions;

import javax.inject.Provider;

/**
 * Keeps the service and dispatcher providers exactly as passed in.
 */
public final class TransactionsViewModel_Factory {
  public final Provider serviceProvider;

  public final Provider dispatcherProvider;

  public TransactionsViewModel_Factory(Provider serviceProvider,
      Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }
}
