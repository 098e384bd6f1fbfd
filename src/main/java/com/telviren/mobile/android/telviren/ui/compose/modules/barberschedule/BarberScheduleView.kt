/*
 * Draws a barber's schedule screen from a BarberScheduleViewState: a navigation bar with three
 * icon actions, a week calendar, and a day schedule built from appointments and availability
 * timeframes. All user input leaves the view as Event values sent to the listener, so the receiver
 * decides what each tap or date change does. The schedule part sits inside LoadableContent keyed
 * on loadState, while the calendar above it is shown whatever the load state. Each recomposition
 * rebuilds the action list and maps every state list into the schedule component's event types.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.ui.compose.components.calendar.WeekCalendar
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationAction
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.components.schedule.ScheduleEvent
import com.telviren.mobile.android.telviren.ui.compose.components.schedule.SchedulePinnedEvent
import com.telviren.mobile.android.telviren.ui.compose.components.schedule.ScheduleUnavailableEvent
import com.telviren.mobile.android.telviren.ui.compose.components.schedule.SingleSchedule
import com.telviren.mobile.android.telviren.ui.compose.compositions.theme.ThemeComposition
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState
import com.telviren.mobile.android.telviren.ui.compose.resources.IconResource
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource

/**
 * The state is cast to BarberScheduleViewState in the constructor call, so passing any other
 * ModuleViewState subtype fails with a ClassCastException before the view exists.
 */
class BarberScheduleView(
    state: ModuleViewState,
    listener: ModuleView.Listener<BarberScheduleView.Event>,
) : ModuleView<BarberScheduleViewState, BarberScheduleView.Event>(state as BarberScheduleViewState, listener) {

    @Composable
    override fun Body() {
        // Rebuilt on every recomposition from the current state values. The integer after each
        // icon is 0 for the first and third actions and requestedAppointmentsCount for the second,
        // so only the requests button can show a non-zero count.
        val actions = listOf(
            NavigationAction.Icon(
                IconResource(
                    if (viewState.isSelected.value) {
                        // Bold sliders when isSelected is true, line sliders otherwise.
                        R.drawable.icon_bold_sliders
                    } else {
                        R.drawable.icon_line_sliders
                    },
                    false
                ),
                0,
                { listener.onEvent(Event.ClickedCalendarPreferencesNavigationButton) }
            ),
            NavigationAction.Icon(
                IconResource(R.drawable.icon_line_calendar_bell, false),
                viewState.requestedAppointmentsCount.value,
                { listener.onEvent(Event.ClickedAppointmentRequestsNavigationButton) }
            ),
            NavigationAction.Icon(
                IconResource(R.drawable.icon_line_plus, false),
                0,
                { listener.onEvent(Event.ClickedCreateEventNavigationButton) }
            )
        )

        // Reports the selection each time the selected date changes.
        LaunchedEffect(viewState.selectedDate.value) {
            // Also runs once when Body first enters composition, and a new date cancels the
            // previous run before starting again. The event carries no date, so the receiver has
            // to read the selected date from the view state itself.
            listener.onEvent(Event.SelectedDate)
        }

        NavigationContent(
            title = stringResource(R.string.module_barber_schedule_navigation_title),
            actions = actions
        ) {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(ThemeComposition.spacing.xl),
                horizontalAlignment = Alignment.Start,
            ) {
                // Receives viewState.date itself rather than a .value read from it.
                WeekCalendar(viewState.date)
                LoadableContent(viewState.loadState.value) {
                    // Arguments are, in order: pinned all-day appointments, pinned blocked
                    // timeframes, pinned open timeframes, unavailable intervals, timed
                    // appointments, then one no-op callback and four selection callbacks.
                    // blockedTimeframes is mapped twice, once as pinned events and once as
                    // unavailable intervals built from each timeInterval's start and end. Because
                    // map keeps order and size, an index reported for one list lines up with the
                    // same position in the state list it came from.
                    SingleSchedule(
                        viewState.allDayAppointments.value.map { viewEntity ->
                            SchedulePinnedEvent(
                                viewEntity.getClientName() ?: "",
                                null,
                                viewEntity.statusColor(),
                                viewEntity.appointment.recurringId != null
                            )
                        },
                        viewState.blockedTimeframes.value.map { viewEntity ->
                            viewEntity.pinnedEvent()
                        },
                        viewState.openTimeframes.value.map { viewEntity ->
                            viewEntity.pinnedEvent()
                        },
                        viewState.blockedTimeframes.value.map { viewEntity ->
                            ScheduleUnavailableEvent(
                                viewEntity.availabilityTimeframe.timeInterval.start,
                                viewEntity.availabilityTimeframe.timeInterval.end
                            )
                        },
                        viewState.appointments.value.map { viewEntity ->
                            val status = viewEntity.appointment.status
                            // A null client name becomes an empty title, and a non-null
                            // recurringId marks the event as recurring, the same rules as the
                            // all-day mapping above.
                            val color = viewEntity.statusColor()
                            ScheduleEvent(
                                title = viewEntity.getClientName() ?: "",
                                description = viewEntity.appointment.serviceSummary.name,
                                startTime = viewEntity.appointment.time.start,
                                endTime = viewEntity.appointment.time.end,
                                status = when (status) {
                                    // Each listed status maps to its own string. Any status not
                                    // listed here falls to the else branch and shows as unknown.
                                    Appointment.Status.REQUESTED -> {
                                        StringResource(R.string.status_requested)
                                    }

                                    Appointment.Status.CONFIRMED -> {
                                        StringResource(R.string.status_confirmed)
                                    }

                                    Appointment.Status.DECLINED -> {
                                        StringResource(R.string.status_declined)
                                    }

                                    Appointment.Status.CANCELLED -> {
                                        StringResource(R.string.status_cancelled)
                                    }

                                    Appointment.Status.NO_SHOW -> {
                                        StringResource(R.string.status_no_show)
                                    }

                                    Appointment.Status.COMPLETED -> {
                                        StringResource(R.string.status_completed)
                                    }

                                    else -> {
                                        StringResource(R.string.status_unknown)
                                    }
                                },
                                statusColor = color,
                                isRecurring = viewEntity.appointment.recurringId != null,
                            )
                        },
                        {},
                        { listener.onEvent(Event.SelectedAllDayEvent(it)) },
                        { listener.onEvent(Event.SelectedOpenEvent(it)) },
                        { listener.onEvent(Event.SelectedBlockEvent(it)) },
                        { listener.onEvent(Event.SelectedEvent(it)) },
                    )
                }
            }
        }
    }

    /**
     * Button and date events carry no data. Each Selected*Event index is the position of the
     * tapped entry within the list its callback belongs to, for example SelectedBlockEvent(2) for
     * the third blocked timeframe.
     */
    sealed class Event {
        object ClickedAppointmentRequestsNavigationButton : Event()
        object ClickedCalendarPreferencesNavigationButton : Event()
        object ClickedCreateEventNavigationButton : Event()
        data class SelectedAllDayEvent(val index: Int) : Event()
        data class SelectedBlockEvent(val index: Int) : Event()
        data class SelectedEvent(val index: Int) : Event()
        data class SelectedOpenEvent(val index: Int) : Event()
        object SelectedDate : Event()
    }
}
