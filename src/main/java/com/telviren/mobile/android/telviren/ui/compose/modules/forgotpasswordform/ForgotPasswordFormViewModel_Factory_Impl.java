/*
 * Implements ForgotPasswordFormViewModel.Factory, whose method is named get, by forwarding to a
 * ForgotPasswordFormViewModel_Factory.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.forgotpasswordform;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

public final class ForgotPasswordFormViewModel_Factory_Impl implements ForgotPasswordFormViewModel.Factory {
  public final ForgotPasswordFormViewModel_Factory delegateFactory;

  public ForgotPasswordFormViewModel_Factory_Impl(
      ForgotPasswordFormViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Both arguments reach the delegate unchanged, and its result is returned as is.
   */
  @Override
  public ForgotPasswordFormViewModel get(ModuleCoordinator coordinator, ForgotPasswordFormViewState viewState) {
    return delegateFactory.get(coordinator, viewState);
  }
}
