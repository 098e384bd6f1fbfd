/*
 * Wires the tip-and-signature screen. The view state is built from the payment. The view model
 * gets the coordinator, that view state and the same payment. The view gets the view state, with
 * the view model as its event listener. All three are lazy, so the first access to view builds the
 * view state and view model in the order it needs.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature

import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.payments.models.Payment
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleSignal

class CollectTipAndSignatureModule(
    coordinator: ModuleCoordinator,
    payment: Payment,
) : Module<
    CollectTipAndSignatureViewModel,
    CollectTipAndSignatureViewState,
    CollectTipAndSignatureView,
    CollectTipAndSignatureView.Event,
    CollectTipAndSignatureModule.Action,
    CollectTipAndSignatureModule.Signal
    >(coordinator) {

    override val viewModel: CollectTipAndSignatureViewModel by lazy {
        App.appComponent.collectTipAndSignatureViewModelFactory()
            .create(coordinator, viewState, payment)
    }

    override val viewState: CollectTipAndSignatureViewState by lazy {
        CollectTipAndSignatureViewState(payment)
    }

    override val view: CollectTipAndSignatureView by lazy {
        CollectTipAndSignatureView(
            viewState = viewState, listener = viewModel
        )
    }

    sealed class Action : CoordinatableAction {

        /**
         * Carries the payment object whose tip the view model has already written in place.
         */
        data class CollectedTipAndSignature(val verifiedPayment: Payment) : Action()
    }

    sealed class Signal : ModuleSignal {

        /**
         * Routed back to this module so the view model can hide the signature and return the
         * submit state to Loaded(false).
         */
        object FailedToProcessPayment : Signal()
    }
}
