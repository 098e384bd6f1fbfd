/*
 * Builds a DepositsViewModel from the caller's coordinator and view state plus a PaymentService
 * looked up from one provider on each create call.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.deposits;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.api.services.PaymentService;

import javax.inject.Provider;

public final class DepositsViewModel_Factory {
  public final Provider provider;

  public DepositsViewModel_Factory(Provider provider) {
    this.provider = provider;
  }

  public DepositsViewModel create(ModuleCoordinator coordinator, DepositsViewState viewState) {
    // A provider yielding a type other than PaymentService makes this cast throw
    // ClassCastException.
    return new DepositsViewModel(coordinator, viewState, (PaymentService) provider.get());
  }
}
