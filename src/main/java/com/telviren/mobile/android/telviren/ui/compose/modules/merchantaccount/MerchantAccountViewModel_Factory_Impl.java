/*
 * Implements MerchantAccountViewModel.Factory by forwarding each create call to a
 * MerchantAccountViewModel_Factory.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

public final class MerchantAccountViewModel_Factory_Impl implements MerchantAccountViewModel.Factory {
  public final MerchantAccountViewModel_Factory delegateFactory;

  public MerchantAccountViewModel_Factory_Impl(
      MerchantAccountViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Coordinator and view state pass through unchanged, and null is not checked here.
   */
  @Override
  public MerchantAccountViewModel create(ModuleCoordinator coordinator, MerchantAccountViewState viewState) {
    return delegateFactory.create(coordinator, viewState);
  }
}
