/*
 * Builds DisableMobilePayViewModel from just the coordinator and view state, with no injected
 * services and no stored state.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

public final class DisableMobilePayViewModel_Factory {
  public DisableMobilePayViewModel create(ModuleCoordinator coordinator, DisableMobilePayViewState viewState) {
    return new DisableMobilePayViewModel(coordinator, viewState);
  }
}
