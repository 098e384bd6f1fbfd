/*
 * Adapts DepositMethodsViewModel_Factory to the DepositMethodsViewModel.Factory interface by
 * forwarding each create call unchanged.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

public final class DepositMethodsViewModel_Factory_Impl implements DepositMethodsViewModel.Factory {
  public final DepositMethodsViewModel_Factory delegateFactory;

  public DepositMethodsViewModel_Factory_Impl(
      DepositMethodsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Keeps no state of its own, so the delegate decides what every returned view model receives.
   */
  @Override
  public DepositMethodsViewModel create(ModuleCoordinator coordinator, DepositMethodsViewState viewState) {
    return delegateFactory.create(coordinator, viewState);
  }
}
