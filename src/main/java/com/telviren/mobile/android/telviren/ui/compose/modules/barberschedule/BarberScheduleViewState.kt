/*
 * Holds the Compose-observable state of the schedule screen, where each field is a mutableStateOf,
 * so composables that read it recompose when it changes. It starts in Loading with today's date,
 * no selection, zero requests and empty lists.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule

import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.AppointmentViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.AvailabilityTimeframeViewEntity
import java.time.LocalDate

class BarberScheduleViewState : ModuleViewState() {

    val loadState = mutableStateOf<LoadableState>(LoadableState.Loading)

    /**
     * LocalDate.now() is evaluated once, at construction, in the system default time zone, so the
     * date does not roll over by itself.
     */
    val date = mutableStateOf(LocalDate.now())

    // Shares the same state object as date.
    val selectedDate = date

    val isSelected = mutableStateOf(false)

    /**
     * Starts at 0 until something assigns a count.
     */
    val requestedAppointmentsCount = mutableStateOf(0)

    val appointments = mutableStateOf<List<AppointmentViewEntity>>(listOf())

    val allDayAppointments = mutableStateOf<List<AppointmentViewEntity>>(listOf())

    val blockedTimeframes = mutableStateOf<List<AvailabilityTimeframeViewEntity>>(listOf())

    val openTimeframes = mutableStateOf<List<AvailabilityTimeframeViewEntity>>(listOf())

    /**
     * Does the same as assigning loadState.value directly, for callers that prefer a method.
     */
    fun setLoadState(state: LoadableState) {
        loadState.value = state
    }
}
