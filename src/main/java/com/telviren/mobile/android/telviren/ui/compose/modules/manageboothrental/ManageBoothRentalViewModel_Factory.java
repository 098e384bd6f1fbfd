package com.telviren.mobile.android.telviren.ui.compose.modules.manageboothrental;

import javax.inject.Provider;

/**
 * Keeps one provider as given; nothing here calls its get().
 */
public final class ManageBoothRentalViewModel_Factory {
  public final Provider provider;

  public ManageBoothRentalViewModel_Factory(
      Provider provider) {
    this.provider = provider;
  }
}
