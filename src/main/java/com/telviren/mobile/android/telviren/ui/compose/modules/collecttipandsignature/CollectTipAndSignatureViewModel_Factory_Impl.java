package com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature;

/**
 * Presents the delegate as CollectTipAndSignatureViewModel.Factory; the final field means it
 * cannot be swapped afterwards.
 */
public final class CollectTipAndSignatureViewModel_Factory_Impl implements CollectTipAndSignatureViewModel.Factory {
  public final CollectTipAndSignatureViewModel_Factory delegateFactory;

  public CollectTipAndSignatureViewModel_Factory_Impl(
      CollectTipAndSignatureViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
