/*
 * Implements SelectShopBarberRelationViewModel.Factory by handing each create call to a
 * SelectShopBarberRelationViewModel_Factory and returning its result.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState;

public final class SelectShopBarberRelationViewModel_Factory_Impl implements SelectShopBarberRelationViewModel.Factory {
  public final SelectShopBarberRelationViewModel_Factory delegateFactory;

  public SelectShopBarberRelationViewModel_Factory_Impl(
      SelectShopBarberRelationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Both arguments pass through unchanged; a null delegateFactory throws NullPointerException at
   * this call, not when the object is built.
   */
  @Override
  public SelectShopBarberRelationViewModel create(ModuleCoordinator coordinator, ModuleViewState viewState) {
    return delegateFactory.create(coordinator, viewState);
  }
}
