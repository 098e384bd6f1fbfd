/*
 * Loads the merchant account through the payment service and publishes the result into the shared
 * view state that the page reads. A load starts in onStart, again in onResume, and whenever a
 * status-updated event arrives on the event bus, which reaches this object only between onStart
 * and onStop. Each load reports to a fresh callback that stores the account and updates the entity
 * and loading state. View events become coordination actions only after an account has been
 * stored.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.merchantaccount

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.eventbus.Event.MerchantAccountStatusUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.PageViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.MerchantAccountViewEntity

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MerchantAccountViewModel @AssistedInject constructor(
    @Assisted coordinator: MerchantAccountDialogFragment,
    @Assisted viewState: MerchantAccountViewState,
    private val paymentService: PaymentService,
    private val eventBus: EventBus
) : PageViewModel<MerchantAccountViewState, MerchantAccountView.Event, MerchantAccountViewModel.CoordinationAction>(
    coordinator,
    viewState
) {

    /**
     * Last account returned by a successful load; null before any load succeeds and after a load
     * succeeds with no account.
     */
    private var merchantAccount: MerchantAccount? = null

    @AssistedFactory
    interface Factory {
        fun create(coordinator: MerchantAccountDialogFragment, viewState: MerchantAccountViewState): MerchantAccountViewModel
    }

    sealed class CoordinationAction {
        data class EditMerchantAccount(val merchantAccount: MerchantAccount) : CoordinationAction()
    }

    override fun onEvent(event: MerchantAccountView.Event) {
        // Events that arrive while no account is stored are dropped, so the edit action always
        // carries a non-null account.
        val merchantAccount = merchantAccount ?: return
        when (event) {
            is MerchantAccountView.Event.ClickedEditNavigationButton -> {
                dispatch(CoordinationAction.EditMerchantAccount(merchantAccount))
            }
        }
    }

    override fun onStart() {
        eventBus.register(this)
        paymentService.loadMerchantAccount(LoadMerchantAccountCallback(this))
    }

    override fun onResume() {
        paymentService.loadMerchantAccount(LoadMerchantAccountCallback(this))
    }

    override fun onStop() {
        eventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMerchantAccountStatusUpdatedEvent(event: MerchantAccountStatusUpdatedEvent) {
        paymentService.loadMerchantAccount(LoadMerchantAccountCallback(this))
    }

    private class LoadMerchantAccountCallback(
        private val viewModel: MerchantAccountViewModel
    ) : ApiCallback {

        override fun onError(error: ApiError?) {
            // An error replaces the loading state but keeps the entity and the stored account from
            // any earlier successful load.
            viewModel.viewState.loadableState.value = LoadableState.Error(error?.message)
        }

        override fun onSuccess(data: Any?) {
            val merchantAccount = data as MerchantAccount?
            viewModel.merchantAccount = merchantAccount
            viewModel.viewState.apply {
                entity.value = merchantAccount?.let { MerchantAccountViewEntity(it) }
                // A null result is a finished load with nothing to show: for example, no account
                // gives a null entity and Loaded with isEmpty true.
                loadableState.value = LoadableState.Loaded(isEmpty = merchantAccount == null)
            }
        }
    }
}
