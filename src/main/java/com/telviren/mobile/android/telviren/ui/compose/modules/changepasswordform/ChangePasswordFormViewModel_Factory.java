/*
 * Builds a ChangePasswordFormViewModel from the caller's coordinator and view state plus three
 * services looked up from injected providers on every create call. The providers stay in fixed
 * positions, and create casts each lookup to the type its position must supply.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.changepasswordform;

import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.api.services.UserService;

import javax.inject.Provider;

public final class ChangePasswordFormViewModel_Factory {
  /**
   * Must supply an AuthenticationManager; create casts the result, so a provider of another type
   * throws ClassCastException only when create runs.
   */
  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public ChangePasswordFormViewModel_Factory(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  /**
   * Looks up the providers in the order authentication, user service, analytics, matching the
   * constructor's parameter order.
   */
  public ChangePasswordFormViewModel create(ModuleCoordinator coordinator, ChangePasswordFormViewState viewState) {
    return new ChangePasswordFormViewModel(coordinator, viewState, (AuthenticationManager) firstProvider.get(), (UserService) secondProvider.get(), (Analytics) thirdProvider.get());
  }
}
