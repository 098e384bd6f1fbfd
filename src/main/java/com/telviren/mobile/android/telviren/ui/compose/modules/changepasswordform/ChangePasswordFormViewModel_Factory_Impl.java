/*
 * Adapts ChangePasswordFormViewModel_Factory to the ChangePasswordFormViewModel.Factory interface
 * by forwarding each create call.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.changepasswordform;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

public final class ChangePasswordFormViewModel_Factory_Impl implements ChangePasswordFormViewModel.Factory {
  public final ChangePasswordFormViewModel_Factory delegateFactory;

  public ChangePasswordFormViewModel_Factory_Impl(
      ChangePasswordFormViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Hands both arguments over unchanged; a null delegateFactory throws NullPointerException here
   * rather than at construction.
   */
  @Override
  public ChangePasswordFormViewModel create(ModuleCoordinator coordinator, ChangePasswordFormViewState viewState) {
    return delegateFactory.create(coordinator, viewState);
  }
}
