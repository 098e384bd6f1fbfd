/*
 * Builds PriceEntryViewModel from the coordinator and generic module state alone, with no injected
 * services and nothing stored between calls.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.priceentry;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState;

public final class PriceEntryViewModel_Factory {
  public PriceEntryViewModel create(ModuleCoordinator coordinator, ModuleViewState state) {
    return new PriceEntryViewModel(coordinator, state);
  }
}
