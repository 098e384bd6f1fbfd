/*
 * Implements CollectTipAndSignatureViewModel.Factory by handing every create call to a
 * CollectTipAndSignatureViewModel_Factory and returning its result.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.payments.models.Payment;

public final class CollectTipAndSignatureViewModel_Factory_Impl implements CollectTipAndSignatureViewModel.Factory {
  public final CollectTipAndSignatureViewModel_Factory delegateFactory;

  public CollectTipAndSignatureViewModel_Factory_Impl(
      CollectTipAndSignatureViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Keeps the argument order coordinator, view state, payment. Null arguments are not checked
   * here; they reach the view model constructor as given.
   */
  @Override
  public CollectTipAndSignatureViewModel create(ModuleCoordinator coordinator, CollectTipAndSignatureViewState viewState, Payment payment) {
    return delegateFactory.create(coordinator, viewState, payment);
  }
}
