package com.telviren.mobile.android.telviren.ui.compose.modules.depositmethods;

import javax.inject.Provider;

/**
 * Keeps one provider as given; its get() is not called during construction.
 */
public final class DepositMethodsViewModel_Factory {
  public final Provider provider;

  public DepositMethodsViewModel_Factory(Provider provider) {
    this.provider = provider;
  }
}
