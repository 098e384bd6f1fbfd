/*
 * Fetches deposits when the module starts and writes the outcome into DepositsViewState, which
 * DepositsView reads. The callback sets either an error or the mapped deposits followed by the
 * loaded state.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.deposits

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Deposit
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.DepositViewEntity

class DepositsViewModel(
    coordinator: ModuleCoordinator,
    viewState: DepositsViewState,
    private val paymentService: PaymentService
) : ModuleViewModel<DepositsViewState, Unit, CoordinatableAction, Unit>(
    coordinator,
    viewState
) {
    override fun onStart() {
        // The result comes back through the callback rather than a return value, so the view state
        // keeps its initial Loading value until one of the two methods below runs.
        paymentService.getDeposits(object : ApiCallback<List<Deposit>> {
            override fun onError(error: ApiError?) {
                viewState.loadState.value =
                    LoadableState.Error((error?.let { error.message }))
            }

            override fun onSuccess(result: List<Deposit>) {
                // Deposits are written before the load state, so the list is already in place when
                // the state turns to Loaded. The flag is true for an empty result: zero deposits
                // gives Loaded(true).
                viewState.deposits.value = result.map { DepositViewEntity(it) }
                viewState.loadState.value = LoadableState.Loaded(result.isEmpty())
            }
        })
    }

    /**
     * Builds the view model from a coordinator and view state, leaving the choice of
     * paymentService to the implementation.
     */
    interface Factory {
        fun create(coordinator: ModuleCoordinator, viewState: DepositsViewState): DepositsViewModel
    }
}
