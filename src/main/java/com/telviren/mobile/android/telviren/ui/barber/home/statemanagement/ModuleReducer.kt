/*
 * Reduces ModuleAction values into a new ModuleState without changing the old one. Actions that
 * touch appointments or requestedAppointments pass the edited copy through updateAppointments,
 * which rebuilds the derived lists from those two raw lists and the current clock. Other Loaded
 * actions replace only their own field. INIT and Clear both return the empty default state, and
 * any other action returns the state unchanged.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.statemanagement

import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.utils.DateRange
import com.telviren.mobile.android.telviren.utils.DateUtils
import org.reduxkotlin.ActionTypes
import java.time.LocalDateTime

/**
 * Derived lists use LocalDateTime.now() at reduce time, so they reflect the date of the last
 * appointment action and are not refreshed when the day changes. Requested appointments are
 * deduplicated: recurring ones are keyed by recurringId and the rest by id, and the first entry is
 * kept, so a series shows once. For example, at a time on the 10th, yesterdaysAppointments holds
 * completed ones dated the 9th and lastWeeksAppointments holds completed ones dated the 3rd.
 * completedAppointments holds completed ones from the 3rd to the 10th, with the bounds as
 * DateUtils.isWithinRange treats them.
 */
val moduleReducer: (ModuleState, Any) -> ModuleState = { state: ModuleState, action: Any ->

    // Recomputes the derived appointment lists from appointments and requestedAppointments
    val updateAppointments = { moduleState: ModuleState ->
        val today = LocalDateTime.now()
        val yesterday = today.minusDays(1)
        val lastWeek = today.minusWeeks(1)

        var requestedAppointments = moduleState.requestedAppointments
                .distinctBy { if (it.recurring == true) it.recurringId else it.id }

        var todaysAppointments = moduleState.appointments
                .filter { appt -> DateUtils.isToday(appt.date) }

        var yesterdaysAppointments = moduleState.appointments
                .filter { appt -> DateUtils.isSameDay(yesterday, appt.date.atStartOfDay()) }
                .filter { appt -> appt.status == Appointment.Status.COMPLETED }

        var lastWeeksAppointments = moduleState.appointments
                .filter { appt -> DateUtils.isSameDay(lastWeek, appt.date.atStartOfDay()) }
                .filter { appt -> appt.status == Appointment.Status.COMPLETED }

        var confirmedAppointments = moduleState.appointments
            .filter { appt -> DateUtils.isToday(appt.date) }
            .filter { appt -> appt.status == Appointment.Status.CONFIRMED }

        var completedAppointments = moduleState.appointments
                .filter { appt -> DateUtils.isWithinRange(
                        appt.date,
                        DateRange(lastWeek.toLocalDate(), today.toLocalDate())
                ) }
                .filter { appt -> appt.status == Appointment.Status.COMPLETED }

        moduleState.copy(
            requestedAppointments = requestedAppointments,
            todaysAppointments = todaysAppointments,
            yesterdaysAppointments = yesterdaysAppointments,
            lastWeeksAppointments = lastWeeksAppointments,
            todaysConfirmedAppointments = confirmedAppointments,
            completedAppointments = completedAppointments
        )
    }

    when (action) {
        // redux-kotlin dispatches INIT when the store is created, so the store starts from the
        // no-argument ModuleState.
        ActionTypes.INIT -> ModuleState()

        is ModuleAction.Clear -> ModuleState()

        is ModuleAction.LoadedAppointments -> {

            // Replacing the raw list alone would leave the derived lists stale, so every
            // appointment change goes through updateAppointments.
            updateAppointments(
                    state.copy(
                            appointments = action.appointments
                    )
            )
        }

        is ModuleAction.LoadedRequestedAppointments -> {
            updateAppointments(
                    state.copy(
                            requestedAppointments = action.appointments
                    )
            )
        }

        is ModuleAction.ConfirmedAppointment -> {
            // Swaps the matching appointment in place by id, so its new status can move it into
            // the confirmed lists. If the id is absent, appointments stays as it was and the
            // confirmed appointment is not added.
            var tempAppointmentsList = state.appointments.toMutableList()
            val appointmentIndex = tempAppointmentsList.indexOfFirst { it.id == action.appointment.id }
            if (appointmentIndex >= 0) tempAppointmentsList[appointmentIndex] = action.appointment

            // Only the first requested entry with that id is removed.
            var tempRequestedAppointmentsList = state.requestedAppointments.toMutableList()
            val requestedAppointmentIndex = tempRequestedAppointmentsList.indexOfFirst { it.id == action.appointment.id }
            if (requestedAppointmentIndex >= 0) tempRequestedAppointmentsList.removeAt(requestedAppointmentIndex)

            updateAppointments(
                    state.copy(
                            appointments = tempAppointmentsList,
                            requestedAppointments = tempRequestedAppointmentsList
                    )
            )
        }

        is ModuleAction.DeclinedAppointment -> {
            // A declined appointment is dropped from both lists, at the first id match in each,
            // before the derived lists are rebuilt.
            var tempAppointmentsList = state.appointments.toMutableList()
            val appointmentIndex = tempAppointmentsList.indexOfFirst { it.id == action.appointment.id }
            if (appointmentIndex >= 0) tempAppointmentsList.removeAt(appointmentIndex)

            var tempRequestedAppointmentsList = state.requestedAppointments.toMutableList()
            val requestedAppointmentIndex = tempRequestedAppointmentsList.indexOfFirst { it.id == action.appointment.id }
            if (requestedAppointmentIndex >= 0) tempRequestedAppointmentsList.removeAt(requestedAppointmentIndex)

            updateAppointments(
                    state.copy(
                            appointments = tempAppointmentsList,
                            requestedAppointments = tempRequestedAppointmentsList
                    )
            )
        }

        is ModuleAction.LoadedImages -> {
            // Images, subscription, merchant account and referral program do not feed the derived
            // lists, so these branches copy the field without calling updateAppointments.
            state.copy(
                    images = action.images
            )
        }

        is ModuleAction.LoadedSubscription -> {
            state.copy(
                    subscription = action.subscription,
                    paymentMethod = action.paymentMethod
            )
        }

        is ModuleAction.LoadedMerchantAccount -> {
            state.copy(
                    merchantAccount = action.merchantAccount
            )
        }

        is ModuleAction.LoadedReferralProgram -> {
            state.copy(
                    referralProgram = action.referralProgram
            )
        }
        else -> state
    }
}
