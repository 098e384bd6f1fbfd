package com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit;

import javax.inject.Provider;

/**
 * Holds three providers in argument order; none is called, and a null is stored as given.
 */
public final class CreateDepositViewModel_Factory {
  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public CreateDepositViewModel_Factory(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }
}
