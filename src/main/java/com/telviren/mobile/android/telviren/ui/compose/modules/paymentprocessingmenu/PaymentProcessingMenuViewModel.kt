/*
 * Drives the payment processing menu by fetching the merchant account and its balance from the
 * payment service, caching both in fields and publishing them to the view state. Each account
 * result is also reported to the coordinator as LoadedMerchantAccount. The account fetch runs from
 * onStart, onStop and the status-updated event handler, while the balance fetch runs only from
 * onStart and onStop. Menu clicks in onEvent become module actions, and the ones that need data
 * read the cached fields, so they depend on earlier fetches having succeeded. The class is
 * registered on the event bus from onStart until onDestroy.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.paymentprocessingmenu

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Balance
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BalanceViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.MerchantAccountViewEntity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaymentProcessingMenuViewModel @AssistedInject constructor(
    @Assisted coordinator: ModuleCoordinator,
    @Assisted viewState: PaymentProcessingMenuViewState,
    private val paymentService: PaymentService,
    private val eventBus: EventBus,
) : ModuleViewModel<PaymentProcessingMenuViewState, PaymentProcessingMenuView.Event, PaymentProcessingMenuModule.Action, Unit>(coordinator, viewState) {

    /**
     * Last account from the service; null before a successful fetch or when none exists.
     */
    var merchantAccount: MerchantAccount? = null

    /**
     * Last balance from the service; a failed balance fetch leaves the previous value in place.
     */
    var balance: Balance? = null

    override fun onEvent(event: PaymentProcessingMenuView.Event) {
        when (event) {
            is PaymentProcessingMenuView.Event.ClickedDepositButton -> {
                // Both fields are filled by separate requests, so the click does nothing until
                // both have succeeded with non-null results. The !! reads rely on this check.
                if (merchantAccount != null && balance != null) {
                    dispatch(PaymentProcessingMenuModule.Action.InitiateDeposit(merchantAccount!!, balance!!))
                }
            }

            is PaymentProcessingMenuView.Event.ClickedDepositMethodsMenuItem -> {
                dispatch(PaymentProcessingMenuModule.Action.ViewDepositMethods)
            }

            is PaymentProcessingMenuView.Event.ClickedDepositsMenuItem -> {
                dispatch(PaymentProcessingMenuModule.Action.ViewDeposits)
            }

            is PaymentProcessingMenuView.Event.ClickedMerchantAccountMenuItem -> {
                // Dropped while no account is cached.
                merchantAccount?.let { merchantAccount -> dispatch(PaymentProcessingMenuModule.Action.ViewMerchantAccount(merchantAccount)) }
            }

            is PaymentProcessingMenuView.Event.ClickedTransactionsMenuItem -> {
                dispatch(PaymentProcessingMenuModule.Action.ViewTransactions)
            }

            is PaymentProcessingMenuView.Event.ClickedSetupPaymentProcessingEmptyStateAction -> {
                // The field is sent as-is, so the action carries null when no account has been
                // loaded.
                dispatch(PaymentProcessingMenuModule.Action.OnboardMerchantAccount(merchantAccount))
            }
        }
    }

    override fun onDestroy() {
        eventBus.unregister(this)
    }

    override fun onStop() {
        paymentService.getMerchantAccount(object : ApiCallback<MerchantAccount?> {
            override fun onError(error: ApiError?) {
                viewState.loadState = LoadableState.Error(error?.message)
            }

            override fun onSuccess(result: MerchantAccount?) {
                merchantAccount = result

                viewState.selectedId = result?.let { MerchantAccountViewEntity(merchantAccount = it) }
                // The flag is true when there is no account or the account still needs onboarding.
                // A null result gives Loaded(true), an account with status NEEDS_ONBOARDING also
                // gives Loaded(true), and any other status gives Loaded(false).
                viewState.loadState = LoadableState.Loaded(result == null || result.status == MerchantAccount.Status.NEEDS_ONBOARDING)

                // Dispatched after the view state is updated, on every success, including a null
                // result.
                dispatch(PaymentProcessingMenuModule.Action.LoadedMerchantAccount(result))
            }
        })

        paymentService.getMerchantAccountBalance(object : ApiCallback<Balance?> {
            override fun onError(error: ApiError) {
                // Errors loading the balance are ignored.
            }

            override fun onSuccess(result: Balance?) {
                balance = result

                // A null balance clears this property. The field is written first, so a later
                // deposit click sees the same balance that was published.
                viewState.errorMessage = result?.let { BalanceViewEntity(balance = it) }
            }
        })
    }

    override fun onStart() {
        // Runs on each start; unregistering happens only in onDestroy.
        eventBus.registerIfNotRegistered(this)

        // The account and balance requests are independent, and their callbacks may arrive in
        // either order.
        paymentService.getMerchantAccount(object : ApiCallback<MerchantAccount?> {
            override fun onError(error: ApiError?) {
                viewState.loadState = LoadableState.Error(error?.message)
            }

            override fun onSuccess(result: MerchantAccount?) {
                merchantAccount = result

                viewState.selectedId = result?.let { MerchantAccountViewEntity(merchantAccount = it) }
                viewState.loadState = LoadableState.Loaded(result == null || result.status == MerchantAccount.Status.NEEDS_ONBOARDING)

                dispatch(PaymentProcessingMenuModule.Action.LoadedMerchantAccount(result))
            }
        })

        paymentService.getMerchantAccountBalance(object : ApiCallback<Balance?> {
            override fun onError(error: ApiError) {
                // Errors loading the balance are ignored.
            }

            override fun onSuccess(result: Balance?) {
                balance = result

                viewState.errorMessage = result?.let { BalanceViewEntity(balance = it) }
            }
        })
    }

    /**
     * Invoked on the main thread under greenrobot's MAIN mode. Only the account is refetched here,
     * so balance and errorMessage keep their last values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMerchantAccountStatusUpdatedEvent(event: Event.MerchantAccountStatusUpdatedEvent) {
        paymentService.getMerchantAccount(object : ApiCallback<MerchantAccount?> {
            override fun onError(error: ApiError?) {
                viewState.loadState = LoadableState.Error(error?.message)
            }

            override fun onSuccess(result: MerchantAccount?) {
                merchantAccount = result

                viewState.selectedId = result?.let { MerchantAccountViewEntity(merchantAccount = it) }
                viewState.loadState = LoadableState.Loaded(result == null || result.status == MerchantAccount.Status.NEEDS_ONBOARDING)

                dispatch(PaymentProcessingMenuModule.Action.LoadedMerchantAccount(result))
            }
        })
    }

    /**
     * Dagger's assisted factory supplies coordinator and viewState at call time and injects the
     * service and the event bus.
     */
    @AssistedFactory
    interface Factory {
        fun create(coordinator: ModuleCoordinator, viewState: PaymentProcessingMenuViewState): PaymentProcessingMenuViewModel
    }
}
