/*
 * Turns the screen's events into writes on the shared view state and on the payment object itself,
 * whose tip is overwritten in place. Tip selections and custom amounts update payment.tip and then
 * rebuild paymentEntity from it. The pay button disables submit and dispatches that same payment
 * upward. onStart must run before FailedToProcessPayment can reach onSignal, which undoes the
 * disabled submit state and hides the signature.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature

import com.telviren.mobile.android.telviren.payments.models.Payment
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.components.payments.TipOption
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentViewEntity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CollectTipAndSignatureViewModel @AssistedInject constructor(
    @Assisted coordinator: ModuleCoordinator,
    @Assisted viewState: CollectTipAndSignatureViewState,
    @Assisted private val payment: Payment,
) : ModuleViewModel<
    CollectTipAndSignatureViewState, CollectTipAndSignatureView.Event, CollectTipAndSignatureModule.Action,
    CollectTipAndSignatureModule.Signal
    >(coordinator, viewState) {

    // Dagger supplies this factory's implementation. The module calls create with its coordinator,
    // view state and payment, so this view model and the view state share one Payment instance.
    @AssistedFactory
    interface Factory {

        fun create(
            coordinator: ModuleCoordinator, viewState: CollectTipAndSignatureViewState, payment: Payment
        ): CollectTipAndSignatureViewModel
    }

    override fun onEvent(event: CollectTipAndSignatureView.Event) {
        when (event) {

            CollectTipAndSignatureView.Event.ClickedClearSignatureButton -> {
                // Only hides the signature; the bitmap held in signature is left as it is.
                viewState.isSignatureShown.value = false
            }

            CollectTipAndSignatureView.Event.ClickedPayButton -> {
                // Submit stays Disabled until FailedToProcessPayment sets it back to
                // Loaded(false); no other event here changes it.
                viewState.submitState.value = LoadableState.Disabled()
                dispatch(CollectTipAndSignatureModule.Action.CollectedTipAndSignature(payment))
            }

            CollectTipAndSignatureView.Event.ClickedResetButton -> {
                viewState.signature.value = null
                viewState.tipAmount.value = 0.0
                viewState.customTipAmount.value = 0.0
                viewState.formattedTip.value = "\$0"
                // Returns the signature and the tip fields of the view state to the values they
                // start with.
                viewState.customTipInput.value = ""
            }

            is CollectTipAndSignatureView.Event.SelectedTipOption -> {
                // A null option counts as no tip, so payment.tip becomes 0.0.
                event.tipOption?.let {
                    val amount = payment.amount
                    // Percentage options scale with payment.amount, so an amount of 40.0 with
                    // MID_PERCENT gives 7.2. Flat options ignore the amount. CUSTOM starts at 0.0 until
                    // UpdatedCustomTipAmount arrives.
                    val tip = when (it) {
                        // With an amount of 40.0, LOW_PERCENT gives 6.0 and HIGH_PERCENT gives
                        // 8.0.
                        TipOption.LOW_PERCENT -> 0.15 * amount
                        TipOption.MID_PERCENT -> 0.18 * amount
                        TipOption.HIGH_PERCENT -> 0.2 * amount
                        TipOption.LOW_AMOUNT -> 5.0
                        TipOption.MID_AMOUNT -> 8.0
                        TipOption.HIGH_AMOUNT -> 10.0
                        TipOption.CUSTOM,
                        TipOption.NO_TIP -> 0.0
                    }
                    payment.tip = tip
                } ?: run {
                    payment.tip = 0.0
                }
                // The payment is changed in place, so a new PaymentViewEntity is built from it to
                // carry the updated tip into the state.
                viewState.paymentEntity.value = PaymentViewEntity(payment)
                viewState.tipAmount.value = payment.tip
            }

            is CollectTipAndSignatureView.Event.UpdatedCustomTipAmount -> {
                // The typed amount goes straight onto the payment without passing through the
                // option table; tipAmount is not written here.
                payment.tip = event.amount
                viewState.paymentEntity.value = PaymentViewEntity(payment)
            }
        }
    }

    override fun onSignal(signal: CollectTipAndSignatureModule.Signal) {
        when (signal) {

            CollectTipAndSignatureModule.Signal.FailedToProcessPayment -> {
                // Undoes the pay step by hiding the signature and putting submit back to its
                // starting Loaded(false).
                viewState.isSignatureShown.value = false
                viewState.submitState.value = LoadableState.Loaded(false)
            }
        }
    }

    // Holds the signal collector so the next onStart can cancel it first; calling onStart twice
    // then still leaves one collector, and each signal reaches onSignal once.
    private var signalJob: Job? = null

    override fun onStart() {
        // Forward the coordinator's signals that belong to this module.
        signalJob?.cancel()
        // The cast throws if the coordinator is not a Coordinator. Signals of other types are
        // skipped, and the collector runs on Dispatchers.Default until it is cancelled.
        signalJob = CoroutineScope(Dispatchers.Default).launch {
            (coordinator as Coordinator).signals.collect { signal ->
                if (signal is CollectTipAndSignatureModule.Signal) {
                    onSignal(signal)
                }
            }
        }
    }
}
