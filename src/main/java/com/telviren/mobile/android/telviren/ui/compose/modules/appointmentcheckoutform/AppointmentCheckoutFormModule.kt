/*
 * Sets up an appointment checkout form as a coordinated form module, seeding its view state with
 * the given appointment. The view state, view model and view are created lazily on first access.
 * Touching the view creates the view model, which in turn creates the view state, so all three
 * share one state instance. Nested Action and Signal types define the typed messages the module
 * exchanges with its coordinator.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform

import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.payments.models.Payment
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleSignal
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormModule

@Suppress("MemberVisibilityCanBePrivate")
class AppointmentCheckoutFormModule(
    coordinator: ModuleCoordinator,
    appointment: Appointment,
) : FormModule<
        AppointmentCheckoutFormViewModel,
        AppointmentCheckoutFormViewState,
        AppointmentCheckoutFormView,
        AppointmentCheckoutFormView.Event,
        AppointmentCheckoutFormModule.Action,
        AppointmentCheckoutFormModule.Signal,
        >(
    coordinator = coordinator,
) {

    override val viewState: AppointmentCheckoutFormViewState by lazy {
        AppointmentCheckoutFormViewState(appointment = appointment)
    }

    /**
     * Builds the view model directly from the generated factory's providers rather than through
     * the assisted factory. The cast throws ClassCastException if the component returns any other
     * factory implementation.
     */
    override val viewModel: AppointmentCheckoutFormViewModel by lazy {
        val factory = App.appComponent.appointmentCheckoutFormViewModelFactory()
        // The assisted factory delegates to the generated factory that holds the injected providers
        val delegate = (factory as AppointmentCheckoutFormViewModel_Factory_Impl).delegateFactory
        // Passes the same lazily built viewState that the view receives, so the view model and
        // view work on one state object.
        AppointmentCheckoutFormViewModel(
            coordinator,
            viewState,
            appointment,
            delegate.eventBusProvider.get(),
            delegate.appointmentServiceProvider.get(),
            delegate.paymentServiceProvider.get(),
            delegate.analyticsProvider.get(),
        )
    }

    override val view: AppointmentCheckoutFormView by lazy {
        AppointmentCheckoutFormView(viewState, viewModel)
    }

    /**
     * Actions are the requests this module hands to its coordinator.
     */
    sealed class Action : CoordinatableAction {
        data class CollectTip(
            val payment: Payment,
        ) : Action()

        data class VerifyEditedTransaction(
            val payment: Payment,
        ) : Action()

        object EditAmount : Action()

        data class FailedToProcessVerifiedPayment(
            val verifiedPayment: Payment,
        ) : Action()

        /**
         * The payment is nullable, so checkout can complete without a verified payment.
         */
        data class CompletedCheckout(
            val verifiedPayment: Payment?,
        ) : Action()
    }

    /**
     * Signals carry results of the checkout flow.
     */
    sealed class Signal : ModuleSignal {
        data class CollectedTipAndSignature(
            val verifiedPayment: Payment,
        ) : Signal()

        data class EditedAmount(
            val amount: Double,
        ) : Signal()

        data class CompletedCheckout(
            val appointmentId: String,
        ) : Signal()
    }
}
