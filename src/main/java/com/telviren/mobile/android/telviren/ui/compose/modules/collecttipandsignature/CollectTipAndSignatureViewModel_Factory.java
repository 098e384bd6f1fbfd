/*
 * Builds CollectTipAndSignatureViewModel from the caller's coordinator, view state and payment
 * alone. It injects no services and keeps no state, so one instance can serve any number of calls.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.payments.models.Payment;

public final class CollectTipAndSignatureViewModel_Factory {
  public CollectTipAndSignatureViewModel create(ModuleCoordinator coordinator, CollectTipAndSignatureViewState viewState, Payment payment) {
    return new CollectTipAndSignatureViewModel(coordinator, viewState, payment);
  }
}
