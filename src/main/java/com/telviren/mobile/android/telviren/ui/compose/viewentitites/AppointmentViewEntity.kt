/*
 * Wraps an API Appointment for Compose UI, deriving a client name, a nested transaction view
 * entity and a theme accent color for each status.
 */
package com.telviren.mobile.android.telviren.ui.compose.viewentitites

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition

class AppointmentViewEntity(val appointment: Appointment) {

    /**
     * Built once at construction; it is null when the appointment has no transaction.
     */
    val transaction = appointment.transaction?.let { TransactionViewEntity(it) }

    fun getClientName(): String? {
        // Prefers the registered client's name and falls back to the unregistered client's name
        // when the client or its name is null. Returns null when neither has a name.
        return appointment.client?.name ?: appointment.unregisteredClient?.name
    }

    @Composable
    fun statusColor(): Color {
        // Cancelled and no-show share red; statuses not listed get Color.Unspecified.
        return when (appointment.status) {
            Appointment.Status.REQUESTED -> ThemeComposition.color.accent.yellow
            Appointment.Status.CONFIRMED -> ThemeComposition.color.accent.blue
            Appointment.Status.CANCELLED,
            Appointment.Status.NO_SHOW -> ThemeComposition.color.accent.red
            Appointment.Status.COMPLETED -> ThemeComposition.color.accent.green
            Appointment.Status.DECLINED -> ThemeComposition.color.accent.silver
            else -> Color.Unspecified
        }
    }
}
