/*
 * Forwards DepositsViewModel.Factory calls to a DepositsViewModel_Factory, which supplies the
 * PaymentService.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.deposits;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

public final class DepositsViewModel_Factory_Impl implements DepositsViewModel.Factory {
  public final DepositsViewModel_Factory delegateFactory;

  public DepositsViewModel_Factory_Impl(DepositsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Passes coordinator and view state through as given; null is not checked here.
   */
  @Override
  public DepositsViewModel create(ModuleCoordinator coordinator, DepositsViewState viewState) {
    return delegateFactory.create(coordinator, viewState);
  }
}
