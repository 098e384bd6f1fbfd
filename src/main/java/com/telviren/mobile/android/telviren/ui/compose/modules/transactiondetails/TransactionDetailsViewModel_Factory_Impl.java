package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails;

/**
 * Presents the delegate as TransactionDetailsViewModel.Factory; it is fixed once constructed.
 */
public final class TransactionDetailsViewModel_Factory_Impl implements TransactionDetailsViewModel.Factory {
  public final TransactionDetailsViewModel_Factory delegateFactory;

  public TransactionDetailsViewModel_Factory_Impl(
      TransactionDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
