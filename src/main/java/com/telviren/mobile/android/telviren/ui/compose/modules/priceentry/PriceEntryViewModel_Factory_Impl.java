/*
 * Implements PriceEntryViewModel.Factory by forwarding each create call to a
 * PriceEntryViewModel_Factory.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.priceentry;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState;

public final class PriceEntryViewModel_Factory_Impl implements PriceEntryViewModel.Factory {
  public final PriceEntryViewModel_Factory delegateFactory;

  public PriceEntryViewModel_Factory_Impl(
      PriceEntryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Takes the general ModuleViewState type, so any module state reaches the view model, and the
   * view model handles any narrower type it needs.
   */
  @Override
  public PriceEntryViewModel create(ModuleCoordinator coordinator, ModuleViewState state) {
    return delegateFactory.create(coordinator, state);
  }
}
