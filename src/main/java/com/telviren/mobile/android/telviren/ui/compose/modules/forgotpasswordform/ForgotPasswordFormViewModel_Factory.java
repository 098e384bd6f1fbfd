/*
 * Builds a ForgotPasswordFormViewModel from the caller's coordinator and view state plus an
 * AuthenticationService and Analytics, each looked up from its provider on every get call.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.forgotpasswordform;

import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.api.services.AuthenticationService;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;

import javax.inject.Provider;

public final class ForgotPasswordFormViewModel_Factory {
  /**
   * Must yield an AuthenticationService, and secondProvider must yield Analytics; swapping them
   * makes the casts in get throw ClassCastException.
   */
  public final Provider firstProvider;

  public final Provider secondProvider;

  public ForgotPasswordFormViewModel_Factory(Provider firstProvider,
      Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  /**
   * Looks up the providers first to second, matching the constructor's parameter order.
   */
  public ForgotPasswordFormViewModel get(ModuleCoordinator coordinator, ForgotPasswordFormViewState viewState) {
    return new ForgotPasswordFormViewModel(coordinator, viewState, (AuthenticationService) firstProvider.get(), (Analytics) secondProvider.get());
  }
}
