/*
 * Runs checkout of one appointment as a sequence of module steps, starting with the checkout form
 * in the caller's navigation style. Actions dispatched by the modules choose the next step: amount
 * editing, tip and signature collection, or a success status screen, each presented full screen.
 * Results go back to the form as signals rather than return values. Every completed checkout ends
 * by signalling CompletedCheckout with the appointment's id and finishing the coordinator.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordinators

import androidx.fragment.app.Fragment
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import androidx.fragment.app.FragmentManager
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.payments.models.Payment
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingNavigation
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleSheetFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.modules.appointmentcheckoutform.AppointmentCheckoutFormModule
import com.telviren.mobile.android.telviren.ui.compose.modules.collecttipandsignature.CollectTipAndSignatureModule
import com.telviren.mobile.android.telviren.ui.compose.modules.priceentry.PriceEntryModule
import com.telviren.mobile.android.telviren.ui.compose.modules.status.StatusModule
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment

class AppointmentCheckoutCoordinator(
    fragmentManager: FragmentManager,
    private val appointment: Appointment,
) : Coordinator(fragmentManager), CoordinatingNavigation<AppointmentCheckoutCoordinator.NavigationStep> {

    /**
     * Steps this flow can show; only CollectTipAndSignature carries data, the payment to take a
     * tip and signature for.
     */
    sealed class NavigationStep {
        object AppointmentCheckoutForm : NavigationStep()
        object EditTransactionAmount : NavigationStep()
        object CheckoutAppointmentSuccessStatus : NavigationStep()
        data class CollectTipAndSignature(val payment: Payment) : NavigationStep()
    }

    /**
     * Each dismissal callback forwards to its matching handler; which overload runs depends on the
     * fragment's declared type, modal or the app's own DialogFragment.
     */
    override fun onDismissed(fragment: ModalDialogFragment<*>) {
        onModalDialogDismiss(fragment)
    }

    override fun onDismissed(fragment: DialogFragment<*>) {
        onDialogDismiss(fragment)
    }

    override fun onSheetDismissed(fragment: ModuleSheetFragment) {
        onModuleSheetDismiss(fragment)
    }

    override fun dispatch(action: CoordinatableAction) {
        // Actions of any type not matched below fall through and are ignored.
        when (action) {
            is AppointmentCheckoutFormModule.Action -> when (action) {
                is AppointmentCheckoutFormModule.Action.EditAmount -> {
                    // Price entry opens full screen with RewindStyle.CHEVRON; the entered amount
                    // comes back through PriceEntered below.
                    navigate(step = NavigationStep.EditTransactionAmount, navigationStyle = NavigationStyle.Present(RewindStyle.CHEVRON))
                }
                is AppointmentCheckoutFormModule.Action.CompletedCheckout -> when (action.verifiedPayment) {
                    // Without a verified payment the status screen is skipped: the completion
                    // signal goes out and the flow closes at once.
                    null -> {
                        sendSignal(AppointmentCheckoutFormModule.Signal.CompletedCheckout(appointmentId = appointment.id))
                        finish()
                    }
                    else -> {
                        // With a verified payment the success screen is shown with
                        // RewindStyle.NONE; its Done action later sends the same completion
                        // signal.
                        navigate(step = NavigationStep.CheckoutAppointmentSuccessStatus, navigationStyle = NavigationStyle.Present(RewindStyle.NONE))
                    }
                }
                is AppointmentCheckoutFormModule.Action.CollectTip -> {
                    // Collecting a tip and verifying an edited transaction open the same step,
                    // built around the payment in the action.
                    navigate(step = NavigationStep.CollectTipAndSignature(action.payment), navigationStyle = NavigationStyle.Present(RewindStyle.CHEVRON))
                }
                is AppointmentCheckoutFormModule.Action.FailedToProcessVerifiedPayment -> {
                    // The failure is sent as the tip and signature module's signal type, and no
                    // step is dismissed here.
                    sendSignal(CollectTipAndSignatureModule.Signal.FailedToProcessPayment)
                }
                is AppointmentCheckoutFormModule.Action.VerifyEditedTransaction -> {
                    navigate(step = NavigationStep.CollectTipAndSignature(action.payment), navigationStyle = NavigationStyle.Present(RewindStyle.CHEVRON))
                }
            }
            is PriceEntryModule.Action -> when (action) {
                is PriceEntryModule.Action.PriceEntered -> {
                    // Loading is switched on before the form receives the new amount via signal;
                    // the form switches it off once it has applied the amount.
                    setLoading(true)
                    sendSignal(AppointmentCheckoutFormModule.Signal.EditedAmount(action.amount))
                    // Closes the step on top, here the price entry screen that raised this action.
                    dismissCurrent(false)
                }
                // Only the create-transaction configuration offers the services link.
                is PriceEntryModule.Action.SelectServices -> {}
            }
            is CollectTipAndSignatureModule.Action -> when (action) {
                is CollectTipAndSignatureModule.Action.CollectedTipAndSignature -> {
                    // The verified payment goes back to the form by signal; the tip step itself is
                    // not dismissed here.
                    sendSignal(AppointmentCheckoutFormModule.Signal.CollectedTipAndSignature(action.verifiedPayment))
                }
            }
            is StatusModule.Action -> when (action) {
                is StatusModule.Action.Done -> {
                    // Same completion path as a checkout without a verified payment, reached after
                    // the success screen.
                    sendSignal(AppointmentCheckoutFormModule.Signal.CompletedCheckout(appointmentId = appointment.id))
                    finish()
                }
            }
        }
    }

    /**
     * Each call builds a new module bound to this coordinator; the form and tip steps also receive
     * the appointment or the payment.
     */
    override fun getModule(navigationStep: NavigationStep): Module<*, *, *, *, *, *>? = when (navigationStep) {
        NavigationStep.AppointmentCheckoutForm -> {
            AppointmentCheckoutFormModule(this, appointment)
        }
        NavigationStep.CheckoutAppointmentSuccessStatus -> {
            StatusModule(this)
        }
        NavigationStep.EditTransactionAmount -> {
            PriceEntryModule(this)
        }
        is NavigationStep.CollectTipAndSignature -> {
            CollectTipAndSignatureModule(this, navigationStep.payment)
        }
    }

    /**
     * No step has a fragment of its own; every step is described only by its module.
     */
    override fun getFragment(step: NavigationStep): Fragment? = null

    /**
     * Sets the checkout form's loading state; the form is the first step in history.
     */
    private fun setLoading(loading: Boolean) {
        (history.firstOrNull()?.module as? AppointmentCheckoutFormModule)?.viewState?.loadingState?.value =
            if (loading) LoadableState.Loading else LoadableState.Loaded(false)
    }

    /**
     * Opens the form first, which setLoading expects to find at the front of history.
     */
    override fun start(navigationStyle: NavigationStyle) {
        navigate(step = NavigationStep.AppointmentCheckoutForm, navigationStyle = navigationStyle)
    }

}
