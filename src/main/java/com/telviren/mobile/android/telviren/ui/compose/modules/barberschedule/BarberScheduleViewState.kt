package com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule

import androidx.compose.runtime.mutableStateOf
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import java.time.LocalDate

class BarberScheduleViewState : ModuleViewState() {

    /**
     * Starts as Loading, so the first frame shows loading until setLoadState is called.
     */
    val loadState = mutableStateOf<LoadableState>(LoadableState.Loading)

    /**
     * Set to today once, when this state is created, and never updated after that.
     */
    val date = mutableStateOf(LocalDate.now())

    // Shares the same state object as date.
    val selectedDate = date

    val isSelected = mutableStateOf(false)

    val selectedIndex = mutableStateOf(0)

    val appointments = mutableStateOf<List<Appointment>>(listOf())

    val availabilityTimeframes = mutableStateOf<List<AvailabilityTimeframe>>(listOf())

    val blockedTimeframes = mutableStateOf<List<AvailabilityTimeframe>>(listOf())

    val openTimeframes = mutableStateOf<List<AvailabilityTimeframe>>(listOf())

    fun setLoadState(state: LoadableState) {
        loadState.value = state
    }
}
