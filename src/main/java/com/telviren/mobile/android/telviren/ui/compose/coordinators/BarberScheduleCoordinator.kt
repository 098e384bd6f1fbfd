/*
 * Drives navigation for a barber's schedule screen by turning each NavigationStep into either a
 * module or a dialog fragment, which the base Coordinator then shows. The flow begins when start
 * opens the BarberSchedule module. That module sends user actions back through dispatch, which
 * maps each one to a step presented with a chevron rewind, and getFragment then builds the
 * matching dialog. The coordinator also acts as a form listener. When a create-timeframe form for
 * an open slot reports that it is attached, it chains a confirmation sheet that can lead on to a
 * prefilled client blast form. Dismiss callbacks from modals, dialogs and sheets are passed
 * straight to the base class handlers.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordinators

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment
import com.telviren.mobile.android.telviren.ui.barber.appointments.BarberAppointmentRequestsDialogFragment
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatableAction
import com.telviren.mobile.android.telviren.ui.compose.coordination.CoordinatingNavigation
import com.telviren.mobile.android.telviren.ui.compose.coordination.Coordinator
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.framework.fragments.ModuleSheetFragment
import com.telviren.mobile.android.telviren.ui.compose.framework.module.Module
import com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule.BarberScheduleModule
import com.telviren.mobile.android.telviren.ui.forms.CalendarPreferencesFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ClientBlastFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.CreateEventFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.CreateAvailabilityTimeframeFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.EditAvailabilityTimeframeFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import com.telviren.mobile.android.telviren.ui.modals.confirmation.ConfirmationModalDialogFragment
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat

import java.time.format.DateTimeFormatter

/**
 * Combines three roles: a Coordinator that owns the fragment manager, a step-based navigator, and
 * the listener for the create-timeframe form that it wires up itself.
 */
class BarberScheduleCoordinator(
    fragmentManager: FragmentManager
) : Coordinator(fragmentManager),
    CoordinatingNavigation<BarberScheduleCoordinator.NavigationStep>,
    FormDialogFragment.Listener {

    /**
     * The schedule module is always the entry point, whatever navigation style the caller passes
     * in.
     */
    override fun start(navigationStyle: NavigationStyle) {
        navigate(NavigationStep.BarberSchedule, navigationStyle)
    }

    /**
     * Only BarberSchedule yields a module. Every other step returns null here and is built by
     * getFragment instead, so each step resolves through exactly one of these two methods.
     */
    override fun getModule(navigationStep: NavigationStep): Module<*, *, *, *, *, *>? = when (navigationStep) {
        NavigationStep.BarberSchedule -> BarberScheduleModule(this)
        else -> null
    }

    /**
     * Binding the subject to step lets each branch read that subclass's fields through a smart
     * cast.
     */
    override fun getFragment(navigationStep: NavigationStep): Fragment? = when (val step = navigationStep) {
        is NavigationStep.AppointmentRequests -> {
            BarberAppointmentRequestsDialogFragment.newInstance(step.barber)
        }
        is NavigationStep.CalendarPreferencesForm -> {
            CalendarPreferencesFormDialogFragment()
        }
        is NavigationStep.CreateAppointmentForm -> {
            CreateEventFormDialogFragment.newInstance(step.barber)
        }
        is NavigationStep.CreateAvailabilityTimeframeForm -> {
            // The fields are assigned on the new instance rather than through a factory. The
            // listener assignment is what later routes this form's attach event to onFormAttached.
            CreateAvailabilityTimeframeFormDialogFragment().apply {
                this.barber = step.barber
                this.availabilityTimeframeType = step.availabilityTimeframeType
                listener = this@BarberScheduleCoordinator
            }
        }
        is NavigationStep.EditAvailabilityTimeframeForm -> {
            // No listener is set on the edit form, so attaching it never reaches onFormAttached
            // through this path. editRecurring decides whether the form edits the recurring
            // series.
            EditAvailabilityTimeframeFormDialogFragment().apply {
                this.barber = step.barber
                this.availabilityTimeframe = step.availabilityTimeframe
                recurring = step.editRecurring
            }
        }
        is NavigationStep.AppointmentDetails -> {
            AppointmentDialogFragment.createForAppointment(step.appointment)
        }
        is NavigationStep.ClientBlastForm -> {
            ClientBlastFormDialogFragment.newInstanceWithMessage(step.barber, step.message)
        }
        is NavigationStep.ClientBlastOpenTimeframeAlert -> {
            // A confirmation modal that asks whether to blast clients about the new open
            // timeframe. It keeps the barber and message so that confirming can pass them on.
            ConfirmationModalDialogFragment.newInstance(
                currentContext(),
                Confirmation.OPEN_TIMEFRAME_CLIENT_BLAST,
                object : Confirmation.ConfirmListener {
                    override fun onConfirm() {
                        // Confirming presents the blast form already filled with the message built
                        // in onFormAttached.
                        navigate(
                            NavigationStep.ClientBlastForm(step.barber, step.message),
                            NavigationStyle.Present(RewindStyle.CHEVRON)
                        )
                    }
                },
                object : Confirmation.DismissListener {
                    // Dismissing does nothing, so no blast form is opened.
                    override fun onDismiss() = Unit
                }
            )
        }
        else -> null
    }

    /**
     * Lists every destination. Steps without arguments are singletons, and the others are data
     * classes that carry what their fragment needs, so two steps with equal fields compare equal.
     */
    sealed class NavigationStep {

        object BarberSchedule : NavigationStep()

        data class AppointmentRequests(val barber: Barber) : NavigationStep()

        object CalendarPreferencesForm : NavigationStep()

        data class CreateAppointmentForm(val barber: Barber) : NavigationStep()

        data class CreateAvailabilityTimeframeForm(
            val barber: Barber,
            val availabilityTimeframeType: AvailabilityTimeframe.Type
        ) : NavigationStep()

        data class EditAvailabilityTimeframeForm(
            val barber: Barber,
            val availabilityTimeframe: AvailabilityTimeframe,
            val editRecurring: Boolean
        ) : NavigationStep()

        data class AppointmentDetails(val appointment: Appointment) : NavigationStep()

        data class ClientBlastForm(val barber: Barber, val message: String) : NavigationStep()

        /**
         * Has the same fields as ClientBlastForm so the alert can forward them unchanged when the
         * user confirms.
         */
        data class ClientBlastOpenTimeframeAlert(val barber: Barber, val message: String) : NavigationStep()
    }

    /**
     * Converts module actions into navigation steps. The when has no else branch, so any action
     * type not listed here is silently ignored.
     */
    override fun dispatch(action: CoordinatableAction) {

        // Every step pushed from dispatch uses the same chevron rewind inside a Present style.
        val defaultRewind = RewindStyle.CHEVRON

        when (action) {
            is BarberScheduleModule.Action.ViewAppointmentRequests -> {
                navigate(NavigationStep.AppointmentRequests(action.barber), NavigationStyle.Present(defaultRewind))
            }
            is BarberScheduleModule.Action.EditCalendarPreferences -> {
                navigate(NavigationStep.CalendarPreferencesForm, NavigationStyle.Present(defaultRewind))
            }
            is BarberScheduleModule.Action.CreateAppointment -> {
                navigate(NavigationStep.CreateAppointmentForm(action.barber), NavigationStyle.Present(defaultRewind))
            }
            is BarberScheduleModule.Action.CreateBlockTimeframe -> {
                // Block and open timeframes share one form step and differ only in type. Only OPEN
                // later triggers the offer to share the slot with clients.
                navigate(
                    NavigationStep.CreateAvailabilityTimeframeForm(
                        action.barber,
                        AvailabilityTimeframe.Type.BLOCK
                    ),
                    NavigationStyle.Present(defaultRewind)
                )
            }
            is BarberScheduleModule.Action.CreateOpenTimeframe -> {
                navigate(
                    NavigationStep.CreateAvailabilityTimeframeForm(
                        action.barber,
                        AvailabilityTimeframe.Type.OPEN
                    ),
                    NavigationStyle.Present(defaultRewind)
                )
            }
            is BarberScheduleModule.Action.ViewAppointment -> {
                navigate(NavigationStep.AppointmentDetails(action.appointment), NavigationStyle.Present(defaultRewind))
            }
            is BarberScheduleModule.Action.EditAvailabilityTimeframe -> {
                // The recurring flag is copied through unchanged from the action to the step.
                navigate(
                    NavigationStep.EditAvailabilityTimeframeForm(
                        action.barber,
                        action.availabilityTimeframe,
                        action.editRecurring
                    ),
                    NavigationStyle.Present(defaultRewind)
                )
            }
        }
    }

    // For a new open timeframe, offer to share the availability with clients
    override fun onFormAttached(form: FormDialogFragment) {
        // Forms that are not the create-timeframe form, and create forms whose type is BLOCK, fall
        // through with no effect.
        when (form) {
            is CreateAvailabilityTimeframeFormDialogFragment -> {
                if (form.availabilityTimeframeType == AvailabilityTimeframe.Type.OPEN) {
                    // Both the start time and the end time are formatted with the short style.
                    val timeFormat = TimeFormat.Style.SHORT
                    // The date uses the pattern M/d/yy: month and day without leading zeros, then
                    // a two-digit year. A null start or end minute falls back to 0 before
                    // formatting, so the message is always built even when the form has no time
                    // yet.
                    val message = getString(
                        R.string.share_availability_timeframe,
                        form.selectedDate.format(DateTimeFormatter.ofPattern("M/d/yy")),
                        TimeFormat.formatTimeOfDay(form.startMinutes ?: 0, timeFormat),
                        TimeFormat.formatTimeOfDay(form.endMinutes ?: 0, timeFormat)
                    )
                    // This cast requires the signed-in user to be a Barber. Any other value,
                    // including null, throws at this point.
                    val barber = form.authenticationManager.authenticatedUser as Barber
                    // The alert opens as a sheet with a cancel rewind, unlike the Present/chevron
                    // style that dispatch uses.
                    navigate(
                        NavigationStep.ClientBlastOpenTimeframeAlert(barber, message),
                        NavigationStyle.Sheet(RewindStyle.CANCEL)
                    )
                }
            }
        }
    }

    /**
     * Modal dismissals are forwarded to the base coordinator so it can update its navigation
     * state.
     */
    override fun onDismissed(modalDialogFragment: ModalDialogFragment<*>) = onModalDialogDismiss(modalDialogFragment)

    /**
     * Plain dialog dismissals are forwarded to the matching base handler in the same way.
     */
    override fun onDismissed(dialogFragment: DialogFragment<*>) = onDialogDismiss(dialogFragment)

    /**
     * Sheet dismissals go to the base handler for module sheets.
     */
    override fun onSheetDismissed(moduleSheetFragment: ModuleSheetFragment) = onModuleSheetDismiss(moduleSheetFragment)
}
