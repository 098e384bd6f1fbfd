/*
 * Builds a PaymentProcessingMenuViewModel from the caller's coordinator and view state plus a
 * PaymentService and an EventBus, each looked up from its provider on every create call.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu;

import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.api.services.PaymentService;

import javax.inject.Provider;

public final class PaymentProcessingMenuViewModel_Factory {
  /**
   * Must yield a PaymentService, and secondProvider an EventBus; a mismatch surfaces as
   * ClassCastException in create, not at construction.
   */
  public final Provider firstProvider;

  public final Provider secondProvider;

  public PaymentProcessingMenuViewModel_Factory(Provider firstProvider,
      Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public PaymentProcessingMenuViewModel create(ModuleCoordinator coordinator, PaymentProcessingMenuViewState viewState) {
    // Lookups run first to second, matching the constructor's parameter order.
    return new PaymentProcessingMenuViewModel(coordinator, viewState, (PaymentService) firstProvider.get(), (EventBus) secondProvider.get());
  }
}
