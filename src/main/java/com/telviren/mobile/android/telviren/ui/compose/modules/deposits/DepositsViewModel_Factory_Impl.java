package com.telviren.mobile.android.telviren.ui.compose.modules.deposits;

/**
 * Presents the delegate as DepositsViewModel.Factory, fixed at construction.
 */
public final class DepositsViewModel_Factory_Impl implements DepositsViewModel.Factory {
  public final DepositsViewModel_Factory delegateFactory;

  public DepositsViewModel_Factory_Impl(DepositsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
