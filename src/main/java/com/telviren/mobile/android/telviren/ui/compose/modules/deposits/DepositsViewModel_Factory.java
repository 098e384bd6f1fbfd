package com.telviren.mobile.android.telviren.ui.compose.modules.deposits;

import javax.inject.Provider;

/**
 * Keeps one provider as given; nothing here calls its get().
 */
public final class DepositsViewModel_Factory {
  public final Provider provider;

  public DepositsViewModel_Factory(Provider provider) {
    this.provider = provider;
  }
}
