/*
 * Drives the payment processing menu by turning view events into coordination actions for its
 * dialog-fragment coordinator, and by keeping the merchant account and balance loaded from the
 * payment service. Each fetch result is stored in a private field, which is used when building
 * actions, and also in the shared view state, which the view reads. The merchant account is
 * fetched on start, on resume and whenever a status-update event arrives on the event bus. The bus
 * registration lasts from onStart to onStop. Balance errors are dropped, so the balance keeps its
 * last value or stays null.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.paymentprocessingmenu

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Balance
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BalanceViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.MerchantAccountViewEntity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaymentProcessingMenuViewModel @AssistedInject constructor(
    @Assisted coordinator: PaymentProcessingMenuDialogFragment,
    @Assisted viewState: PaymentProcessingMenuViewState,
    private val paymentService: PaymentService,
    private val eventBus: EventBus,
) : PageViewModel<PaymentProcessingMenuViewState, PaymentProcessingMenuView.Event, PaymentProcessingMenuViewModel.CoordinationAction>(
    coordinator = coordinator,
    viewState = viewState
) {

    /**
     * Last fetched account. It stays null until a fetch succeeds, and it is set back to null when
     * the service returns none. The deposit and onboarding branches of onEvent read it.
     */
    private var merchantAccount: MerchantAccount? = null
    /**
     * Last fetched balance. It is only replaced on success, so a failed refresh keeps the earlier
     * value.
     */
    private var balance: Balance? = null

    override fun onEvent(event: PaymentProcessingMenuView.Event) {

        when (event) {
            is PaymentProcessingMenuView.Event.ClickedDepositButton -> {
                // Copying the mutable properties into locals lets Kotlin smart-cast them to
                // non-null. A click that comes before both fetches have succeeded dispatches
                // nothing.
                val localMerchantAccount = merchantAccount

                if (localMerchantAccount != null) {
                    val localBalance = balance

                    if (localBalance != null) {
                        dispatch(
                            coordinationAction = CoordinationAction.InitiateDeposit(
                                balance = localBalance,
                                merchantAccount = localMerchantAccount
                            )
                        )
                    }
                }
            }

            is PaymentProcessingMenuView.Event.ClickedDepositMethodsMenuItem -> {
                dispatch(
                    coordinationAction = CoordinationAction.ViewDepositMethods
                )
            }

            is PaymentProcessingMenuView.Event.ClickedDepositsMenuItem -> {
                dispatch(
                    coordinationAction = CoordinationAction.ViewDeposits
                )
            }

            is PaymentProcessingMenuView.Event.ClickedMerchantAccountMenuItem -> {
                dispatch(
                    coordinationAction = CoordinationAction.ViewMerchantAccount
                )
            }

            is PaymentProcessingMenuView.Event.ClickedTransactionsMenuItem -> {
                dispatch(
                    coordinationAction = CoordinationAction.ViewTransactions
                )
            }

            is PaymentProcessingMenuView.Event.ClickedSetupPaymentProcessingEmptyStateAction -> {
                // The account is passed even when it is null, because a missing account counts as
                // needing onboarding in loadMerchantAccount.
                dispatch(
                    coordinationAction = CoordinationAction.OnboardMerchantAccount(
                        merchantAccount = merchantAccount
                    )
                )
            }
        }
    }

    override fun onStart() {
        // Pairs with the unregister in onStop, so the status-update handler only runs between
        // onStart and onStop.
        eventBus.register(this)

        loadMerchantAccount()

        // The same request is made in onResume, and each success overwrites both the field and the
        // view state, so whichever response arrives last is the one kept.
        paymentService.getBalance(
            apiCallback = object : ApiCallback<Balance> {
                override fun onError(error: ApiError) {
                    // Balance errors are ignored
                }

                override fun onSuccess(result: Balance) {
                    this@PaymentProcessingMenuViewModel.balance = result
                    // The view gets a display entity, while the field above keeps the raw model
                    // needed for InitiateDeposit.
                    viewState.balanceEntity.value = result?.let(::BalanceViewEntity)
                }
            }
        )
    }

    override fun onResume() {
        loadMerchantAccount()

        paymentService.getBalance(
            apiCallback = object : ApiCallback<Balance> {
                override fun onError(error: ApiError) {
                    // Balance errors are ignored
                }

                override fun onSuccess(result: Balance) {
                    this@PaymentProcessingMenuViewModel.balance = result
                    viewState.balanceEntity.value = result?.let(::BalanceViewEntity)
                }
            }
        )
    }

    /**
     * Without this, the bus would keep delivering status events to the view model after the page
     * stops.
     */
    override fun onStop() {
        eventBus.unregister(this)
    }

    /**
     * On failure this sets loadState to Error with the error's message and leaves the account and
     * its entity untouched. On success it replaces both and sets Loaded with a flag that is true
     * when there is no account or its status is NEEDS_ONBOARDING. For example, a null result gives
     * Loaded(true) and a null merchantAccountEntity.
     */
    private fun loadMerchantAccount() {
        paymentService.getMerchantAccount(
            apiCallback = object : ApiCallback<MerchantAccount> {
                override fun onError(error: ApiError?) {
                    viewState.loadState.value = LoadableState.Error(message = error?.message)
                }

                override fun onSuccess(result: MerchantAccount?) {
                    merchantAccount = result

                    viewState.merchantAccountEntity.value = result?.let(::MerchantAccountViewEntity)

                    // A missing account counts as still needing onboarding
                    viewState.loadState.value =
                        LoadableState.Loaded(result == null || result.status == MerchantAccount.Status.NEEDS_ONBOARDING)
                }
            }
        )
    }

    //region Events

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMerchantAccountStatusUpdatedEvent(event: Event.MerchantAccountStatusUpdatedEvent) {
        // Refetches so the menu shows the new status. MAIN delivery means the resulting state
        // writes happen on the main thread.
        loadMerchantAccount()
    }

    //endregion

    @AssistedFactory
    interface Factory {
        fun create(
            coordinator: PaymentProcessingMenuDialogFragment,
            viewState: PaymentProcessingMenuViewState
        ): PaymentProcessingMenuViewModel
    }

    /**
     * Actions sent to the coordinator through dispatch. InitiateDeposit needs both loaded models,
     * OnboardMerchantAccount accepts a null account, and the object variants carry no data.
     */
    sealed class CoordinationAction {
        data class InitiateDeposit(
            val merchantAccount: MerchantAccount,
            val balance: Balance
        ) : CoordinationAction()

        data class OnboardMerchantAccount(
            val merchantAccount: MerchantAccount?
        ) : CoordinationAction()

        object ViewDepositMethods : CoordinationAction()
        object ViewDeposits : CoordinationAction()
        object ViewMerchantAccount : CoordinationAction()
        object ViewTransactions : CoordinationAction()
    }

}
