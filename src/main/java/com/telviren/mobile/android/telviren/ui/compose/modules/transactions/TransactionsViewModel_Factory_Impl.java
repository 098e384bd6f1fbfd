/*
 * Exposes TransactionsViewModel_Factory through the TransactionsViewModel.Factory interface by
 * forwarding each create call unchanged, so the providers are read once per call.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactions;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

public final class TransactionsViewModel_Factory_Impl implements TransactionsViewModel.Factory {
  public final TransactionsViewModel_Factory factory;

  public TransactionsViewModel_Factory_Impl(TransactionsViewModel_Factory factory) {
    this.factory = factory;
  }

  @Override
  public TransactionsViewModel create(ModuleCoordinator coordinator, TransactionsViewState viewState) {
    // Adds no logic of its own; the view model is built entirely by the wrapped factory.
    return factory.create(coordinator, viewState);
  }
}
