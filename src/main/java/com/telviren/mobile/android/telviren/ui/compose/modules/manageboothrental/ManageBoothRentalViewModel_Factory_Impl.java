/*
 * Adapts ManageBoothRentalViewModel_Factory to the ManageBoothRentalViewModel.Factory interface by
 * forwarding each create call.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

public final class ManageBoothRentalViewModel_Factory_Impl implements ManageBoothRentalViewModel.Factory {
  public final ManageBoothRentalViewModel_Factory delegateFactory;

  public ManageBoothRentalViewModel_Factory_Impl(
      ManageBoothRentalViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Adds no checks of its own; any exception from the delegate's provider lookup reaches the
   * caller.
   */
  @Override
  public ManageBoothRentalViewModel create(ModuleCoordinator coordinator, ManageBoothRentalViewState viewState) {
    return delegateFactory.create(coordinator, viewState);
  }
}
