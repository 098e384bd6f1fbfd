/*
 * Builds a MerchantAccountViewModel from the caller's coordinator and view state plus a
 * PaymentService and an EventBus, each looked up from its provider on every create call.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

import javax.inject.Provider;

public final class MerchantAccountViewModel_Factory {
  /**
   * Must yield a PaymentService, and secondProvider an EventBus; the casts in create fail with
   * ClassCastException if the bindings are swapped.
   */
  public final Provider firstProvider;

  public final Provider secondProvider;

  public MerchantAccountViewModel_Factory(Provider firstProvider,
      Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public MerchantAccountViewModel create(ModuleCoordinator coordinator, MerchantAccountViewState viewState) {
    // Looks up payment service before event bus, matching the constructor's parameter order.
    return new MerchantAccountViewModel(coordinator, viewState, (PaymentService) firstProvider.get(), (EventBus) secondProvider.get());
  }
}
