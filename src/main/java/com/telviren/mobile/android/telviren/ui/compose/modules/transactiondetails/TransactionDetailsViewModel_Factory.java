/*
 * Builds TransactionDetailsViewModel from just the coordinator and generic module state, with no
 * injected services and nothing kept between calls.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.transactiondetails;

import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator;
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState;

public final class TransactionDetailsViewModel_Factory {
  public TransactionDetailsViewModel create(ModuleCoordinator coordinator, ModuleViewState viewState) {
    return new TransactionDetailsViewModel(coordinator, viewState);
  }
}
