/*
 * Builds a DepositMethodsViewModel from the caller's coordinator and view state plus a
 * PaymentService looked up from one provider on each create call.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.api.services.PaymentService;

import javax.inject.Provider;

public final class DepositMethodsViewModel_Factory {
  public final Provider provider;

  public DepositMethodsViewModel_Factory(Provider provider) {
    this.provider = provider;
  }

  public DepositMethodsViewModel create(ModuleCoordinator coordinator, DepositMethodsViewState viewState) {
    // The cast fails with ClassCastException if the provider yields something other than a
    // PaymentService.
    return new DepositMethodsViewModel(coordinator, viewState, (PaymentService) provider.get());
  }
}
