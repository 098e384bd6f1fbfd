/*
 * Adapts PaymentProcessingMenuViewModel_Factory to the PaymentProcessingMenuViewModel.Factory
 * interface by forwarding each create call unchanged.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

public final class PaymentProcessingMenuViewModel_Factory_Impl implements PaymentProcessingMenuViewModel.Factory {
  public final PaymentProcessingMenuViewModel_Factory delegateFactory;

  public PaymentProcessingMenuViewModel_Factory_Impl(
      PaymentProcessingMenuViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Keeps no state besides the delegate; a null delegate throws NullPointerException here.
   */
  @Override
  public PaymentProcessingMenuViewModel create(ModuleCoordinator coordinator, PaymentProcessingMenuViewState viewState) {
    return delegateFactory.create(coordinator, viewState);
  }
}
