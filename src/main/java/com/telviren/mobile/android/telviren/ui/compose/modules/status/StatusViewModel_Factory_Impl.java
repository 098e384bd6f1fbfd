/*
 * Implements StatusViewModel.Factory by forwarding each create call to a StatusViewModel_Factory.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.status;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState;

public final class StatusViewModel_Factory_Impl implements StatusViewModel.Factory {
  public final StatusViewModel_Factory delegateFactory;

  public StatusViewModel_Factory_Impl(StatusViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Passes coordinator and view state through without checks, so null values reach the view model
   * constructor as given.
   */
  @Override
  public StatusViewModel create(ModuleCoordinator coordinator, ModuleViewState viewState) {
    return delegateFactory.create(coordinator, viewState);
  }
}
