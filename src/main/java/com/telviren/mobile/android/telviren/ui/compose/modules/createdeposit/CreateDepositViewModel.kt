/*
 * Turns create-deposit screen events into changes to the shared view state and into payment
 * requests. onStart loads fees into the state and sets the screen to loaded. Later clicks switch
 * the deposit type, fill in or reset the instant and standard amounts, or submit a deposit.
 * Submitting disables the screen until the server replies. An error shows a toast and re-enables
 * the screen, while success shows a toast, dispatches CreatedDeposit to the coordinator and
 * records an analytics event.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.createdeposit

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.CreateDepositEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Deposit
import com.telviren.mobile.android.telviren.api.models.Fees
import com.telviren.mobile.android.telviren.api.services.FeeService
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.FeeViewEntity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

/**
 * The cast in the superclass call throws ClassCastException if the factory is given any state
 * other than CreateDepositViewState.
 */
class CreateDepositViewModel @AssistedInject constructor(
    @Assisted coordinator: ModuleCoordinator,
    @Assisted state: ModuleViewState
) : ModuleViewModel<CreateDepositViewState, CreateDepositView.Event, CreateDepositModule.Action, Unit>(
    coordinator, state as CreateDepositViewState
) {

    @AssistedFactory
    interface Factory {
        fun get(coordinator: ModuleCoordinator, state: ModuleViewState): CreateDepositViewModel
    }

    /**
     * These services are injected after construction, and reading any of them before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var feeService: FeeService

    @Inject
    lateinit var paymentService: PaymentService

    @Inject
    lateinit var analytics: Analytics

    override fun onEvent(event: CreateDepositView.Event) {
        when (event) {

            is CreateDepositView.Event.ClickedDepositType -> viewState.depositType.value =
                event.depositType
            CreateDepositView.Event.ClickedDepositButton -> {
                // Disabling before the request stops repeat submits while it is in flight, and
                // only onError below sets the state back to loaded.
                viewState.loadState.value = LoadableState.Disabled()
                // Total is computed locally as net plus fee, so a net of 100.00 and a fee of 1.50
                // send a total of 101.50.
                paymentService.createDeposit(viewState.depositType.value, viewState.netAmount(), viewState.feeAmount(), viewState.netAmount() + viewState.feeAmount(), object : ApiCallback<Deposit> {
                    override fun onSuccess(result: Deposit) {
                        showToast(getString(R.string.module_create_deposit_toast_success))
                        dispatch(CreateDepositModule.Action.CreatedDeposit)
                        val event: AnalyticEvent = CreateDepositEvent(AnalyticsEventType.CREATE_DEPOSIT)
                        // Analytics values come from the returned Deposit, not from the local
                        // inputs.
                        event.putString("type", result.type.apiName)
                        event.putNumber(result.amount, "amount")
                        event.putNumber(result.fee, "fee")
                        event.putNumber(result.total, "total")
                        analytics.track(event)
                    }

                    override fun onError(error: ApiError) {
                        showToast(error.message)
                        // Loaded(false) re-enables the screen so the user can correct the input
                        // and retry.
                        viewState.loadState.value = LoadableState.Loaded(false)
                    }
                })
            }
            CreateDepositView.Event.ClickedUseMaxButton -> {
                // Use-max copies the balance for the selected type into that type's input, and any
                // other type leaves every amount unchanged.
                when (viewState.depositType.value) {
                    Deposit.Type.INSTANT -> {
                        viewState.instantInputAmount.value = viewState.instantBalance.value
                    }
                    Deposit.Type.STANDARD -> {
                        viewState.standardInputAmount.value = viewState.standardBalance.value
                    }
                    else -> {}
                }
            }
            // Cancel clears both toggles and both input amounts, but the committed instant and
            // standard amounts stay as they were.
            CreateDepositView.Event.ClickedCancelEditButton -> {
                viewState.instantToggle.value = false
                viewState.instantInputAmount.value = 0.00
                viewState.standardToggle.value = false
                viewState.standardInputAmount.value = 0.00
            }
            // Editing the instant amount sets standardToggle, not instantToggle, and clears the
            // instant input. The standard branch below mirrors this with the roles swapped.
            CreateDepositView.Event.ClickedEditInstantAmount -> {
                viewState.standardToggle.value = true
                viewState.instantInputAmount.value = 0.00
            }
            is CreateDepositView.Event.ClickedEditStandardAmount -> {
                viewState.instantToggle.value = true
                viewState.standardInputAmount.value = 0.00
            }
            is CreateDepositView.Event.ClickedUpdateInstantAmount -> {
                viewState.standardToggle.value = false
                viewState.instantInputAmount.value = 0.00
                viewState.instantAmount.value = event.instantAmount
            }
            is CreateDepositView.Event.ClickedUpdateStandardAmount -> {
                viewState.instantToggle.value = false
                viewState.standardInputAmount.value = 0.00
                viewState.standardAmount.value = event.standardAmount
            }
            else -> {}
        }
    }

    override fun onStart() {
        // Fees are fetched once when the module starts.
        feeService.getFees(object : ApiCallback<Fees> {
            override fun onSuccess(result: Fees?) {
                // A null result stores a null fee entity instead of skipping the update.
                viewState.feeEntityState.value = result?.let { FeeViewEntity(it) }
                viewState.loadState.value = LoadableState.Loaded(false)
            }

            // On error the load state is left unchanged, so the screen stays in whatever state it
            // had before the fee call.
            override fun onError(error: ApiError) {
                showToast(error.message)
            }

        })
    }

}
