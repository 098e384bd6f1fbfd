package com.telviren.mobile.android.telviren.ui.compose.modules.priceentry;

/**
 * Presents the delegate as PriceEntryViewModel.Factory, fixed at construction.
 */
public final class PriceEntryViewModel_Factory_Impl implements PriceEntryViewModel.Factory {
  public final PriceEntryViewModel_Factory delegateFactory;

  public PriceEntryViewModel_Factory_Impl(
      PriceEntryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
