/*
 * Implements CreateDepositViewModel.Factory, whose method is named get, by passing each call to a
 * CreateDepositViewModel_Factory.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState;

public final class CreateDepositViewModel_Factory_Impl implements CreateDepositViewModel.Factory {
  public final CreateDepositViewModel_Factory delegateFactory;

  public CreateDepositViewModel_Factory_Impl(
      CreateDepositViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Forwards coordinator and state unchanged; any failure from a provider lookup in the delegate
   * reaches the caller.
   */
  @Override
  public CreateDepositViewModel get(ModuleCoordinator coordinator, ModuleViewState state) {
    return delegateFactory.get(coordinator, state);
  }
}
