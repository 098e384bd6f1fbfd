package com.telviren.mobile.android.telviren.ui.compose.modules.selectshopbarberrelation;

/**
 * Presents the delegate as SelectShopBarberRelationViewModel.Factory; the final field means it
 * cannot be swapped afterwards.
 */
public final class SelectShopBarberRelationViewModel_Factory_Impl implements SelectShopBarberRelationViewModel.Factory {
  public final SelectShopBarberRelationViewModel_Factory delegateFactory;

  public SelectShopBarberRelationViewModel_Factory_Impl(
      SelectShopBarberRelationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
