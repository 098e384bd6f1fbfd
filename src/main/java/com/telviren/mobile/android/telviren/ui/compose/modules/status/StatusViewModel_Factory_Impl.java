package com.telviren.mobile.android.telviren.ui.compose.modules.status;

/**
 * Presents the delegate as StatusViewModel.Factory, fixed at construction.
 */
public final class StatusViewModel_Factory_Impl implements StatusViewModel.Factory {
  public final StatusViewModel_Factory delegateFactory;

  public StatusViewModel_Factory_Impl(StatusViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
