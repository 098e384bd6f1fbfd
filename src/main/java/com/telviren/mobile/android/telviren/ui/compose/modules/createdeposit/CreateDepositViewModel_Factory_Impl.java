package com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit;

/**
 * Presents the delegate as CreateDepositViewModel.Factory; it is fixed once constructed.
 */
public final class CreateDepositViewModel_Factory_Impl implements CreateDepositViewModel.Factory {
  public final CreateDepositViewModel_Factory delegateFactory;

  public CreateDepositViewModel_Factory_Impl(
      CreateDepositViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
