/*
 * Runs the booking-preferences flow for one barber, opening the preferences form first and
 * reacting to the actions its modules report through dispatch. Deselecting mobile pay can open a
 * confirmation sheet, and the sheet's answer goes back to the form as an enable or disable signal.
 * Selecting mobile pay when the barber has no payment gateway hands off to a payment-processing
 * coordinator and tells the form to switch mobile pay off again. Every navigation step is built as
 * a module, never as a plain fragment. The disableMobilePayShown flag is the only mutable state,
 * and it lasts as long as this coordinator instance.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordinators

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingHandoff
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingNavigation
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleSheetFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.modules.bookingpreferencesform.BookingPreferencesFormModule
import com.telviren.mobile.android.telviren.ui.compose.modules.disablemobilepay.DisableMobilePayModule
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment

class BookingPreferencesCoordinator(
    fragmentManager: FragmentManager,
    val barber: Barber,
) : Coordinator(fragmentManager),
    CoordinatingNavigation<BookingPreferencesCoordinator.NavigationStep>,
    CoordinatingHandoff<BookingPreferencesCoordinator.HandoffStep> {
    // The disable-mobile-pay sheet is only offered once.
    var disableMobilePayShown = false

    override fun dispatch(action: CoordinatableAction) {
        when (action) {
            is BookingPreferencesFormModule.Action -> {
                when (action) {
                    is BookingPreferencesFormModule.Action.DeselectedMobilePay -> {
                        // Both conditions must hold: if bookingPreferences or paymentOptions is
                        // null, the safe-call chain yields null, `null == true` is false, and no
                        // sheet appears.
                        if (!disableMobilePayShown && barber.bookingPreferences?.paymentOptions?.mobilePay == true) {
                            val style = NavigationStyle.Sheet(RewindStyle.NONE)
                            navigate(NavigationStep.DisableMobilePay, style)
                            // The flag is set only after navigate returns, so the sheet is counted
                            // as shown once it has been requested.
                            disableMobilePayShown = true
                        }
                    }

                    is BookingPreferencesFormModule.Action.FinishedUpdatingBookingPreferences -> {
                        finish()
                    }

                    is BookingPreferencesFormModule.Action.SelectedMobilePay -> {
                        // The handoff happens only when the barber has no payment gateway; with a
                        // gateway set, the selection stands and the coordinator does nothing.
                        val sendSignal = barber.paymentGateway == null
                        if (sendSignal) {
                            val style = NavigationStyle.Present(RewindStyle.CHEVRON)
                            handoff(HandoffStep.PaymentProcessingUnavailable, style)
                            // The form is told to turn mobile pay back off, so its state matches
                            // the fact that payments cannot be processed yet.
                            sendSignal(BookingPreferencesFormModule.Signal.DisableMobilePay)
                        }
                    }
                }
            }

            is DisableMobilePayModule.Action -> {
                when (action) {
                    is DisableMobilePayModule.Action.DidCancel -> {
                        // Cancelling the sheet undoes the deselection by signalling the form to
                        // enable mobile pay again, then closes the sheet.
                        sendSignal(BookingPreferencesFormModule.Signal.EnableMobilePay)
                        dismissWithAnimation(true)
                    }

                    is DisableMobilePayModule.Action.DidDisableMobilePay -> {
                        // Confirming keeps mobile pay off on the form, then closes the sheet the
                        // same way as cancelling.
                        sendSignal(BookingPreferencesFormModule.Signal.DisableMobilePay)
                        dismissWithAnimation(true)
                    }
                }
            }
        }
    }

    /**
     * The single handoff step creates a new coordinator that shares this coordinator's fragment
     * manager.
     */
    override fun coordinatorFor(handoffStep: HandoffStep): Coordinator {
        return when (handoffStep) {
            HandoffStep.PaymentProcessingUnavailable -> {
                PaymentProcessingMenuCoordinator(fragmentManager, true)
            }
        }
    }

    /**
     * No step uses a fragment here; getModule covers both steps.
     */
    override fun getFragment(navigationStep: NavigationStep): Fragment? {
        return null
    }

    override fun getModule(navigationStep: NavigationStep): Module<*, *, *, *, *, *>? {
        return when (navigationStep) {
            NavigationStep.BookingPreferencesForm -> {
                BookingPreferencesFormModule(this, barber)
            }

            NavigationStep.DisableMobilePay -> {
                DisableMobilePayModule(this)
            }
        }
    }

    /**
     * The form is always the first screen, shown in whatever style the caller passes.
     */
    override fun start(navigationStyle: NavigationStyle) {
        navigate(NavigationStep.BookingPreferencesForm, navigationStyle)
    }

    /**
     * The dismissal callbacks here and below only forward to the matching handlers in the base
     * Coordinator.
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

    /**
     * This public wrapper lets the sheet actions above close the current screen through
     * dismissCurrent.
     */
    fun dismissWithAnimation(animated: Boolean) {
        dismissCurrent(animated)
    }

    sealed class NavigationStep {
        object BookingPreferencesForm : NavigationStep()

        object DisableMobilePay : NavigationStep()
    }

    sealed class HandoffStep {
        object PaymentProcessingUnavailable : HandoffStep()
    }
}
