/*
 * Implements DisableMobilePayViewModel.Factory by forwarding each create call to a
 * DisableMobilePayViewModel_Factory.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

public final class DisableMobilePayViewModel_Factory_Impl implements DisableMobilePayViewModel.Factory {
  public final DisableMobilePayViewModel_Factory delegateFactory;

  public DisableMobilePayViewModel_Factory_Impl(
      DisableMobilePayViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Arguments pass through unchanged; a null delegateFactory throws NullPointerException at this
   * call rather than at construction.
   */
  @Override
  public DisableMobilePayViewModel create(ModuleCoordinator coordinator, DisableMobilePayViewState viewState) {
    return delegateFactory.create(coordinator, viewState);
  }
}
