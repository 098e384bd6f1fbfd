/*
 * Builds StatusViewModel from just the coordinator and generic module state, with no injected
 * services and no stored state.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.status;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState;

public final class StatusViewModel_Factory {
  public StatusViewModel create(ModuleCoordinator coordinator, ModuleViewState viewState) {
    return new StatusViewModel(coordinator, viewState);
  }
}
