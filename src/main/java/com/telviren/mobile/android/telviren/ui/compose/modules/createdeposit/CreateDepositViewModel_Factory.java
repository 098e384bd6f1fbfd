/*
 * Builds a CreateDepositViewModel in two steps: the constructor takes only the coordinator and
 * generic module state, and the fee, payment and analytics services are then assigned to its
 * fields. Each service is looked up from its provider on each get call.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState;
import com.telviren.mobile.android.telviren.api.services.FeeService;
import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.analytics.Analytics;

import javax.inject.Provider;

public final class CreateDepositViewModel_Factory {
  /**
   * Must yield a FeeService; get casts the result, so a mismatched binding throws
   * ClassCastException on the first get call.
   */
  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public CreateDepositViewModel_Factory(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public CreateDepositViewModel get(ModuleCoordinator coordinator, ModuleViewState state) {
    // The constructor runs before any service field is set, so code inside it cannot use
    // feeService, paymentService or analytics.
    CreateDepositViewModel viewModel = new CreateDepositViewModel(coordinator, state);
    viewModel.feeService = (FeeService) firstProvider.get();
    viewModel.paymentService = (PaymentService) secondProvider.get();
    viewModel.analytics = (Analytics) thirdProvider.get();
    // The object is returned only after all three assignments, so callers receive it with its
    // services already set.
    return viewModel;
  }
}
