/*
 * Fetches the deposits when the page starts and writes the outcome into the DepositsViewState that
 * DepositsView observes. PaymentService comes in through the constructor, while the nested Factory
 * lets callers supply only the coordinator fragment and view state.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.deposits

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Deposit
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.DepositViewEntity

@Suppress("unused")
class DepositsViewModel(
    coordinator: DepositsDialogFragment,
    viewState: DepositsViewState,
    private val paymentService: PaymentService
) : PageViewModel<DepositsViewState, Unit, Unit>(
    coordinator = coordinator,
    viewState = viewState
) {

    interface Factory {
        fun create(coordinator: DepositsDialogFragment, viewState: DepositsViewState): DepositsViewModel
    }

    /**
     * Deposits are written before loadableState, so the list is already filled when the state
     * leaves Loading. An empty result gives an empty list and Loaded(true). On error the deposits
     * keep their previous value, and a null ApiError yields Error(null).
     */
    override fun onStart() {
        paymentService.getDeposits(object : ApiCallback<List<Deposit>> {
            override fun onSuccess(result: List<Deposit>) {
                viewState.deposits.value = result.map { DepositViewEntity(it) }
                viewState.loadableState.value = LoadableState.Loaded(result.isEmpty())
            }
            override fun onError(apiError: ApiError?) {
                viewState.loadableState.value = LoadableState.Error(apiError?.message)
            }
        })
    }
}
