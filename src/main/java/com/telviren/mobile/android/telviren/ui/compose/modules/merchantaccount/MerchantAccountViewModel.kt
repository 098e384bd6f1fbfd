/*
 * Loads the merchant account through the payment service, mirrors it into a Compose view state,
 * and turns an edit click into a coordinator action that carries that account. The same fetch runs
 * from onStart, onStop and a status-updated event handler. Each success writes the cached
 * merchantAccount field first and then the view state's entity and loadState. The class stays
 * registered with the event bus from onStart until onDestroy, so any status update received in
 * that span triggers a refetch.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.MerchantAccountViewEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MerchantAccountViewModel constructor(
    coordinator: ModuleCoordinator,
    viewState: MerchantAccountViewState,
    private val paymentService: PaymentService,
    private val eventBus: EventBus,
) : ModuleViewModel<MerchantAccountViewState, MerchantAccountView.Event, MerchantAccountModule.Action, Unit>(coordinator, viewState) {

    /**
     * Holds the latest account returned by the service; it is null before any successful fetch and
     * after a fetch that returned none.
     */
    var merchantAccount: MerchantAccount? = null

    override fun onEvent(event: MerchantAccountView.Event) {
        when (event) {
            is MerchantAccountView.Event.ClickedEditNavigationButton -> {
                // With no cached account the click is dropped, so no edit action is dispatched
                // until a fetch has returned an account.
                merchantAccount?.let { merchantAccount -> dispatch(MerchantAccountModule.Action.EditMerchantAccount(merchantAccount)) }
            }
        }
    }

    override fun onDestroy() {
        // This is the only place the class leaves the bus, so status events still reach it after
        // onStop.
        eventBus.unregister(this)
    }

    override fun onStop() {
        paymentService.getMerchantAccount(object : ApiCallback<MerchantAccount?> {
            override fun onError(error: ApiError?) {
                // A failed fetch changes only loadState, so merchantAccount and entity keep
                // whatever an earlier success left.
                viewState.loadState = LoadableState.Error(error?.message)
            }

            override fun onSuccess(result: MerchantAccount?) {
                merchantAccount = result

                viewState.entity = result?.let { MerchantAccountViewEntity(merchantAccount = it) }
                // The flag is true only when the service returned no account: a null result gives
                // a null entity and Loaded(true), while an account gives Loaded(false).
                viewState.loadState = LoadableState.Loaded(result == null)
            }
        })
    }

    override fun onStart() {
        eventBus.registerIfNotRegistered(this)

        paymentService.getMerchantAccount(object : ApiCallback<MerchantAccount?> {
            override fun onError(error: ApiError?) {
                viewState.loadState = LoadableState.Error(error?.message)
            }

            override fun onSuccess(result: MerchantAccount?) {
                merchantAccount = result

                viewState.entity = result?.let { MerchantAccountViewEntity(merchantAccount = it) }
                viewState.loadState = LoadableState.Loaded(result == null)
            }
        })
    }

    /**
     * With greenrobot's MAIN thread mode this handler is invoked on the main thread. It refetches
     * the account rather than reading any data from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMerchantAccountStatusUpdatedEvent(event: Event.MerchantAccountStatusUpdatedEvent) {
        paymentService.getMerchantAccount(object : ApiCallback<MerchantAccount?> {
            override fun onError(error: ApiError?) {
                viewState.loadState = LoadableState.Error(error?.message)
            }

            override fun onSuccess(result: MerchantAccount?) {
                merchantAccount = result

                viewState.entity = result?.let { MerchantAccountViewEntity(merchantAccount = it) }
                viewState.loadState = LoadableState.Loaded(result == null)
            }
        })
    }

    interface Factory {
        fun create(coordinator: ModuleCoordinator, viewState: MerchantAccountViewState): MerchantAccountViewModel
    }
}
