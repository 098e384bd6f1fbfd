/*
 * Implements TransactionDetailsViewModel.Factory by forwarding each create call to a
 * TransactionDetailsViewModel_Factory.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState;

public final class TransactionDetailsViewModel_Factory_Impl implements TransactionDetailsViewModel.Factory {
  public final TransactionDetailsViewModel_Factory delegateFactory;

  public TransactionDetailsViewModel_Factory_Impl(
      TransactionDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Forwards both arguments unchanged and adds no checks; a null delegateFactory throws
   * NullPointerException here rather than at construction.
   */
  @Override
  public TransactionDetailsViewModel create(ModuleCoordinator coordinator, ModuleViewState viewState) {
    return delegateFactory.create(coordinator, viewState);
  }
}
