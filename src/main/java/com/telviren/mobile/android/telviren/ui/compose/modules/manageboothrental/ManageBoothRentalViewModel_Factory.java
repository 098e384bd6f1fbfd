/*
 * Builds a ManageBoothRentalViewModel from the caller's coordinator and view state plus a
 * ShopService looked up from one provider on each create call.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.api.services.ShopService;

import javax.inject.Provider;

public final class ManageBoothRentalViewModel_Factory {
  public final Provider provider;

  public ManageBoothRentalViewModel_Factory(
      Provider provider) {
    this.provider = provider;
  }

  public ManageBoothRentalViewModel create(ModuleCoordinator coordinator, ManageBoothRentalViewState viewState) {
    // If the provider yields anything other than a ShopService, this cast throws
    // ClassCastException.
    return new ManageBoothRentalViewModel(coordinator, viewState, (ShopService) provider.get());
  }
}
