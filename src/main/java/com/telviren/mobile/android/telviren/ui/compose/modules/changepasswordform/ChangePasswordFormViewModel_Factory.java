package com.telviren.mobile.android.telviren.ui.compose.modules.changepasswordform;

import javax.inject.Provider;

/**
 * Keeps three providers in the order given; none is called here, so nothing is built yet.
 */
public final class ChangePasswordFormViewModel_Factory {
  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public ChangePasswordFormViewModel_Factory(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }
}
