/*
 * Builds SelectShopBarberRelationViewModel from just the coordinator and generic module state,
 * with no injected services and no stored state.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState;

public final class SelectShopBarberRelationViewModel_Factory {
  public SelectShopBarberRelationViewModel create(ModuleCoordinator coordinator, ModuleViewState viewState) {
    return new SelectShopBarberRelationViewModel(coordinator, viewState);
  }
}
