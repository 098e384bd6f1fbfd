/*
 * Drives a barber's schedule screen. It fetches the signed-in barber's appointments and
 * availability timeframes one week at a time and caches each response by the week's start date. It
 * then publishes the selected day's entries into the view state, split into timed and all-day
 * appointments and into open and block timeframes. View events either re-slice the cache for a
 * newly selected date, or turn a tapped row back into its model by index and dispatch a navigation
 * action or show an action sheet. Deletions, status-change bus events and lifecycle callbacks all
 * reload from the services, and a reload with replaceExisting true discards every other cached
 * week.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.barberschedule

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.events.DeleteAvailabilityTimeframeEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.services.AppointmentService
import com.telviren.mobile.android.telviren.api.services.AvailabilityService
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.preferences.CalendarPreferences
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.Sheet
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewModel
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.AppointmentViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.AvailabilityTimeframeViewEntity
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.Duration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.time.LocalDate

/**
 * Each `authenticatedUser as Barber` cast in this class throws if the signed-in user is not a
 * Barber, so every path here assumes a barber session.
 */
class BarberScheduleViewModel(
    coordinator: ModuleCoordinator,
    viewState: BarberScheduleViewState,
    private val authenticationManager: AuthenticationManager,
    private val appointmentService: AppointmentService,
    private val availabilityService: AvailabilityService,
    private val calendarPreferences: CalendarPreferences,
    private val eventBus: EventBus,
    private val analytics: Analytics,
) : ModuleViewModel<BarberScheduleViewState, BarberScheduleView.Event, BarberScheduleModule.Action, Unit>(
    coordinator = coordinator,
    viewState = viewState,
) {

    /**
     * Set only by updateAppointmentsForSelectedDate once the selected week is cached, and reading
     * it before that throws UninitializedPropertyAccessException. It holds the selected day's
     * appointments after the preference filter.
     */
    private lateinit var selectedDateAppointments: List<Appointment>

    /**
     * Same lifecycle as selectedDateAppointments, set in updateTimeframesForSelectedDate.
     */
    private lateinit var selectedDateTimeframes: List<AvailabilityTimeframe>

    /**
     * The selected day's appointments shorter than the all-day threshold, in the same order as
     * viewState.appointments, so the index in SelectedEvent picks the matching model. Any change
     * to filtering or ordering must be applied to both lists together.
     */
    private var shortAppointments: List<Appointment> = listOf()

    /**
     * Counterpart of shortAppointments for all-day rows, with indexes aligned to
     * viewState.allDayAppointments and SelectedAllDayEvent.
     */
    private var longAppointments: List<Appointment> = listOf()

    /**
     * Index source for SelectedOpenEvent, aligned row for row with viewState.openTimeframes.
     */
    private var openTimeframes: List<AvailabilityTimeframe> = listOf()

    /**
     * Index source for SelectedBlockEvent, aligned row for row with viewState.blockedTimeframes.
     */
    private var blockTimeframes: List<AvailabilityTimeframe> = listOf()

    /**
     * Maps a week's start date to that week's appointments grouped by day. A present key means the
     * week was fetched, even if it came back empty, which stops updateAppointmentsForSelectedDate
     * from fetching it again. A failed fetch leaves the key absent, so the next selection in that
     * week retries.
     */
    private var appointmentsByWeekStart: MutableMap<LocalDate, Map<LocalDate, List<Appointment>>> =
        mutableMapOf()

    /**
     * Same layout for timeframes, with day keys taken from each timeframe's date converted by
     * toLocalDate.
     */
    private var timeframesByWeekStart: MutableMap<LocalDate, Map<LocalDate, List<AvailabilityTimeframe>>> =
        mutableMapOf()

    override fun onDestroy() {
        // Pairs with registerIfNotRegistered in onStart. onStop does not unregister, so bus events
        // are still handled between stop and destroy.
        eventBus.unregister(this)
    }

    override fun onStop() {
        // Refreshes the hidden-status flag and reloads appointments, timeframes and the request
        // count with replaceExisting true, dropping every cached week except the selected one.
        // Unlike onStart, it leaves loadState as it is.
        viewState.isSelected.value = hasMissingCalendarPreferences()

        loadAppointments(replaceExisting = true)

        loadRequestedAppointments()

        loadTimeframes(replaceExisting = true)
    }

    override fun onStart() {
        // The guard lets onStart run on each restart without registering twice, which greenrobot's
        // bus would reject with an exception.
        eventBus.registerIfNotRegistered(this)

        // Stays until an update method sets Loaded or a failing load sets Error.
        viewState.loadState.value = LoadableState.Loading

        // Flag whether any appointment status is hidden by the calendar preferences.
        viewState.isSelected.value = hasMissingCalendarPreferences()

        // Load appointments for the week of the selected date.
        loadAppointments(replaceExisting = true)

        // Load requested appointment count for the signed-in barber.
        loadRequestedAppointments()

        // Load timeframes.
        loadTimeframes(replaceExisting = true)
    }

    /**
     * True when at least one of the five status toggles is off, which is exactly when
     * loadAppointments may drop something. Example: only NO_SHOW switched off gives true.
     */
    private fun hasMissingCalendarPreferences(): Boolean {
        return !calendarPreferences.getBoolean(CalendarPreferences.Key.REQUESTED) ||
                !calendarPreferences.getBoolean(CalendarPreferences.Key.CANCELLED) ||
                !calendarPreferences.getBoolean(CalendarPreferences.Key.CONFIRMED) ||
                !calendarPreferences.getBoolean(CalendarPreferences.Key.COMPLETED) ||
                !calendarPreferences.getBoolean(CalendarPreferences.Key.NO_SHOW)
    }

    /**
     * Maps each view event to a navigation dispatch, a sheet or a cache re-slice. The index-based
     * cases rely on the private lists matching the view-state lists row for row, and an index
     * outside them throws.
     */
    override fun onEvent(event: BarberScheduleView.Event) {
        when (event) {
            is BarberScheduleView.Event.ClickedAppointmentRequestsNavigationButton -> {
                val barber = authenticationManager.authenticatedUser as Barber
                dispatch(BarberScheduleModule.Action.ViewAppointmentRequests(barber))
            }

            is BarberScheduleView.Event.ClickedCalendarPreferencesNavigationButton -> {
                dispatch(BarberScheduleModule.Action.EditCalendarPreferences)
            }

            is BarberScheduleView.Event.ClickedCreateEventNavigationButton -> {
                // The sheet callbacks read the authenticated user when tapped, not when the sheet
                // is built.
                viewState.sheet = CreateEventActionSheet(
                    onCreateAppointment = {
                        val barber = authenticationManager.authenticatedUser as Barber
                        dispatch(BarberScheduleModule.Action.CreateAppointment(barber))
                    },
                    onCreateBlockTimeframe = {
                        val barber = authenticationManager.authenticatedUser as Barber
                        dispatch(BarberScheduleModule.Action.CreateBlockTimeframe(barber))
                    },
                    onCreateOpenTimeframe = {
                        val barber = authenticationManager.authenticatedUser as Barber
                        dispatch(BarberScheduleModule.Action.CreateOpenTimeframe(barber))
                    },
                )
            }

            is BarberScheduleView.Event.SelectedDate -> {
                // Both slices are recomputed. If the new date falls in an uncached week, each
                // update starts its own fetch and returns, and that fetch's success calls the
                // update again.
                updateAppointmentsForSelectedDate()
                updateTimeframesForSelectedDate()
            }

            is BarberScheduleView.Event.SelectedEvent -> {
                val appointment = shortAppointments[event.index]

                dispatch(BarberScheduleModule.Action.ViewAppointment(appointment))
            }

            is BarberScheduleView.Event.SelectedBlockEvent -> {
                val availabilityTimeframe = blockTimeframes[event.index]

                showTimeframeActionSheet(availabilityTimeframe)
            }

            is BarberScheduleView.Event.SelectedOpenEvent -> {
                val availabilityTimeframe = openTimeframes[event.index]

                showTimeframeActionSheet(availabilityTimeframe)
            }

            is BarberScheduleView.Event.SelectedAllDayEvent -> {
                val appointment = longAppointments[event.index]

                dispatch(BarberScheduleModule.Action.ViewAppointment(appointment))
            }
        }
    }

    /**
     * Fetches the week containing the selected date, from DateUtils.startOfWeek to endOfWeek.
     * replaceExisting true resets the cache to just this week, while false adds or overwrites only
     * this week's entry.
     */
    private fun loadAppointments(replaceExisting: Boolean) {
        // Captured before the request, so the response is stored under the week that was asked for
        // even if the selection moves while the call is in flight.
        val requestedDate = viewState.selectedDate.value
        val barber = authenticationManager.authenticatedUser as Barber
        val startDate = DateUtils.startOfWeek(requestedDate)
        val endDate = DateUtils.endOfWeek(requestedDate)

        val queryParameters = JsonObject().apply {
            // A bound that comes back null is left out of the query instead of being sent.
            if (startDate != null) {
                addProperty("start_date", startDate.toString())
            }
            if (endDate != null) {
                addProperty("end_date", endDate.toString())
            }
        }

        appointmentService.getBarberAppointments(
            barber,
            queryParameters,
            object : ApiCallback<List<Appointment>> {
                override fun onError(error: ApiError) {
                    viewState.loadState.value = LoadableState.Error(error.message)
                }

                override fun onSuccess(result: List<Appointment>) {
                    // Filter appointments to match the filtered calendar preferences.
                    val appointments = result
                        .filter { appointment ->
                            when (appointment.status) {
                                // Each listed status is kept only while its preference is on. Any
                                // other status falls to the else branch and is always kept.
                                Appointment.Status.REQUESTED -> {
                                    calendarPreferences.getBoolean(CalendarPreferences.Key.REQUESTED)
                                }
                                Appointment.Status.CONFIRMED -> {
                                    calendarPreferences.getBoolean(CalendarPreferences.Key.CONFIRMED)
                                }
                                Appointment.Status.CANCELLED -> {
                                    calendarPreferences.getBoolean(CalendarPreferences.Key.CANCELLED)
                                }
                                Appointment.Status.COMPLETED -> {
                                    calendarPreferences.getBoolean(CalendarPreferences.Key.COMPLETED)
                                }
                                Appointment.Status.NO_SHOW -> {
                                    calendarPreferences.getBoolean(CalendarPreferences.Key.NO_SHOW)
                                }
                                else -> true
                            }
                        }
                    val responseAppointmentsByDate = appointments
                        .groupBy { appointment -> appointment.date }
                    // Days with no appointments simply have no key. The week key is still stored,
                    // which marks the week as loaded.
                    if (replaceExisting) {
                        appointmentsByWeekStart = mutableMapOf(
                            DateUtils.startOfWeek(requestedDate) to responseAppointmentsByDate,
                        )
                    } else {
                        appointmentsByWeekStart[DateUtils.startOfWeek(requestedDate)] =
                            responseAppointmentsByDate
                    }

                    // Re-slices using the date selected now, which may differ from requestedDate.
                    // If that date's week is still missing, this starts a further load.
                    updateAppointmentsForSelectedDate()
                }
            },
        )
    }

    /**
     * Counts outstanding requests from the barber's account creation date with a null end bound,
     * independent of the selected week and of the calendar preferences.
     */
    private fun loadRequestedAppointments() {
        val barber = authenticationManager.authenticatedUser as Barber
        val startDate = barber.createdAt.toLocalDate()
        val requestedStatuses = arrayOf(Appointment.Status.REQUESTED)

        appointmentService.getFilteredBarberAppointments(
            barber,
            requestedStatuses,
            startDate,
            null,
            object : ApiCallback<List<Appointment>> {
                override fun onError(error: ApiError) {
                    // On failure the badge shows zero rather than keeping a previous count.
                    viewState.requestedAppointmentsCount.value = 0
                }

                override fun onSuccess(result: List<Appointment>) {
                    // The value is the number of distinct client names, with the appointment id
                    // used when a name is null, so several requests from one named client count
                    // once. Example: requests from A, A and an unnamed one give 2.
                    viewState.requestedAppointmentsCount.value =
                        result.map { appointment -> AppointmentViewEntity(appointment).getClientName() ?: appointment.id }.distinct().size
                }
            },
        )
    }

    /**
     * Uses the same week window and cache policy as loadAppointments, but passes the dates to the
     * service directly, with no null handling here.
     */
    private fun loadTimeframes(replaceExisting: Boolean) {
        val requestedDate = viewState.selectedDate.value
        val startDate = DateUtils.startOfWeek(requestedDate)
        val endDate = DateUtils.endOfWeek(requestedDate)

        availabilityService.getTimeframes(
            startDate,
            endDate,
            callback = object : ApiCallback<List<AvailabilityTimeframe>> {
                // Writes the same loadState that appointment loading uses.
                override fun onError(error: ApiError) {
                    viewState.loadState.value = LoadableState.Error(error.message)
                }

                override fun onSuccess(result: List<AvailabilityTimeframe>) {
                    val responseTimeframesByDate = result
                        .groupBy { timeframe -> timeframe.date.toLocalDate() }

                    if (replaceExisting) {
                        timeframesByWeekStart = mutableMapOf(
                            DateUtils.startOfWeek(requestedDate) to responseTimeframesByDate,
                        )
                    } else {
                        timeframesByWeekStart[DateUtils.startOfWeek(requestedDate)] =
                            responseTimeframesByDate
                    }

                    updateTimeframesForSelectedDate()
                }
            },
        )
    }

    /**
     * Chooses the sheet by recurringId: null gives edit and delete for the single timeframe, and
     * any value gives separate single and series options. Every edit dispatches
     * EditAvailabilityTimeframe with the flag false, except onEditRecurring, which passes true.
     * Each delete goes through a confirmation sheet before calling the service.
     */
    private fun showTimeframeActionSheet(availabilityTimeframe: AvailabilityTimeframe) {
        when (availabilityTimeframe.recurringId) {
            null -> {
                viewState.sheet = AvailabilityTimeframeActionSheet(
                    onEdit = {
                        val barber = authenticationManager.authenticatedUser as Barber
                        dispatch(
                            BarberScheduleModule.Action.EditAvailabilityTimeframe(
                                barber,
                                availabilityTimeframe,
                                false,
                            ),
                        )
                    },
                    onDelete = {
                        viewState.sheet = Sheet.ConfirmationSheet(
                            Confirmation.DELETE_AVAILABILITY_TIMEFRAME,
                            {
                                // Deletes by timeframeId. On success it reloads with
                                // replaceExisting true, so other cached weeks are dropped and
                                // fetched again when visited, and then records the analytics
                                // event.
                                availabilityService.deleteTimeframe(
                                    availabilityTimeframeId = availabilityTimeframe.timeframeId,
                                    callback = object : ApiCallback<Void> {
                                        override fun onError(error: ApiError) {
                                            showToast(error.message)
                                        }

                                        override fun onSuccess(result: Void?) {
                                            showToast(getString(R.string.module_barber_schedule_toast_deleted_timeframe))

                                            loadTimeframes(replaceExisting = true)

                                            analytics.track(DeleteAvailabilityTimeframeEvent(availabilityTimeframe))
                                        }
                                    },
                                )
                            },
                            null,
                        )
                    },
                )
            }

            else -> {
                viewState.sheet = RecurringAvailabilityTimeframeActionSheet(
                    onEditSingle = {
                        val barber = authenticationManager.authenticatedUser as Barber
                        dispatch(
                            BarberScheduleModule.Action.EditAvailabilityTimeframe(
                                barber,
                                availabilityTimeframe,
                                false,
                            ),
                        )
                    },
                    onEditRecurring = {
                        val barber = authenticationManager.authenticatedUser as Barber
                        dispatch(
                            BarberScheduleModule.Action.EditAvailabilityTimeframe(
                                barber,
                                availabilityTimeframe,
                                true,
                            ),
                        )
                    },
                    onDeleteSingle = {
                        viewState.sheet = Sheet.ConfirmationSheet(
                            Confirmation.DELETE_AVAILABILITY_TIMEFRAME,
                            {
                                // Deletes only this occurrence by its timeframeId, with the same
                                // success path as the non-recurring delete.
                                availabilityService.deleteTimeframe(
                                    availabilityTimeframeId = availabilityTimeframe.timeframeId,
                                    callback = object : ApiCallback<Void> {
                                        override fun onError(error: ApiError) {
                                            showToast(error.message)
                                        }

                                        override fun onSuccess(result: Void?) {
                                            showToast(getString(R.string.module_barber_schedule_toast_deleted_timeframe))

                                            loadTimeframes(replaceExisting = true)

                                            analytics.track(DeleteAvailabilityTimeframeEvent(availabilityTimeframe))
                                        }
                                    },
                                )
                            },
                            null,
                        )
                    },
                    onDeleteRecurring = {
                        val recurringId = availabilityTimeframe.recurringId
                        if (recurringId != null) {
                            // recurringId is copied into a local so that the null check can narrow
                            // it to the non-null value deleteTimeframes takes.
                            viewState.sheet = Sheet.ConfirmationSheet(
                                Confirmation.DELETE_RECURRING_AVAILABILITY_TIMEFRAMES,
                                {
                                    // Removes every timeframe sharing the recurringId, though the
                                    // analytics event still carries only the tapped timeframe.
                                    availabilityService.deleteTimeframes(
                                        availabilityTimeframeRecurringId = recurringId,
                                        callback = object : ApiCallback<Void> {
                                            override fun onError(error: ApiError) {
                                                showToast(error.message)
                                            }

                                            override fun onSuccess(result: Void?) {
                                                showToast(getString(R.string.module_barber_schedule_toast_deleted_timeframes))

                                                loadTimeframes(replaceExisting = true)

                                                analytics.track(DeleteAvailabilityTimeframeEvent(availabilityTimeframe))
                                            }
                                        },
                                    )
                                },
                                null,
                            )
                        }
                    },
                )
            }
        }
    }

    /**
     * Reads the cached week for the current selection. A missing week sets Loading and fetches it
     * without clearing other weeks, and that fetch calls back here. A day with nothing in a cached
     * week yields empty lists and still reaches Loaded.
     */
    private fun updateAppointmentsForSelectedDate() {
        val selectedDate = viewState.selectedDate.value
        val weekStart = DateUtils.startOfWeek(selectedDate)
        val appointmentsByDate = appointmentsByWeekStart[weekStart]
        if (appointmentsByDate == null) {
            viewState.loadState.value = LoadableState.Loading
            loadAppointments(replaceExisting = false)
            return
        }

        selectedDateAppointments = appointmentsByDate[selectedDate] ?: listOf()

        // Update short appointments ui state.
        shortAppointments = selectedDateAppointments
            .filter { appointment ->
                val timeInterval = appointment.time
                // The interval length is compared in minutes against one day minus one, which is
                // 1439 for a 1440-minute day. Example: 540 to 600 is 60, so the appointment is
                // timed, while 0 to 1439 is 1439, so it is all-day. The two filters use < and >=
                // on the same value, so each appointment lands in exactly one list.
                timeInterval.end - timeInterval.start < Duration(1, Duration.Unit.DAY).totalIn(
                    Duration.Unit.MINUTE,
                ) - 1
            }

        viewState.appointments.value = shortAppointments
            .map { appointment -> AppointmentViewEntity(appointment) }
        // Update long appointments ui state.
        longAppointments = selectedDateAppointments
            .filter { appointment ->
                val timeInterval = appointment.time
                timeInterval.end - timeInterval.start >= Duration(1, Duration.Unit.DAY).totalIn(
                    Duration.Unit.MINUTE,
                ) - 1
            }

        viewState.allDayAppointments.value = longAppointments
            .map { appointment -> AppointmentViewEntity(appointment) }

        // Either update sets Loaded on its own, without checking whether the other data set has
        // arrived.
        viewState.loadState.value = LoadableState.Loaded(false)
    }

    /**
     * Mirror of updateAppointmentsForSelectedDate for timeframes, split by type. A timeframe whose
     * type is neither OPEN nor BLOCK appears in neither list.
     */
    private fun updateTimeframesForSelectedDate() {
        val selectedDate = viewState.selectedDate.value
        val weekStart = DateUtils.startOfWeek(selectedDate)

        val timeframesByDate = timeframesByWeekStart[weekStart]
        if (timeframesByDate == null) {
            viewState.loadState.value = LoadableState.Loading
            loadTimeframes(replaceExisting = false)
            return
        }

        selectedDateTimeframes = timeframesByDate[selectedDate] ?: listOf()

        // Update open timeframes ui state.
        openTimeframes = selectedDateTimeframes
            .filter { timeframe -> timeframe.type == AvailabilityTimeframe.Type.OPEN }

        viewState.openTimeframes.value = openTimeframes
            .map { timeframe -> AvailabilityTimeframeViewEntity(timeframe) }
        // Update block timeframes ui state.
        blockTimeframes = selectedDateTimeframes
            .filter { timeframe -> timeframe.type == AvailabilityTimeframe.Type.BLOCK }

        viewState.blockedTimeframes.value = blockTimeframes
            .map { timeframe -> AvailabilityTimeframeViewEntity(timeframe) }

        viewState.loadState.value = LoadableState.Loaded(false)
    }

    /**
     * ThreadMode.MAIN makes greenrobot deliver this on the main thread, where the view state is
     * written. A status change can move an appointment into or out of the filtered lists and the
     * request count, so both are reloaded. The three handlers here do the same two reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentStatusUpdatedEvent(event: Event.AppointmentStatusUpdatedEvent) {
        loadAppointments(replaceExisting = true)

        loadRequestedAppointments()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppointmentsStatusUpdatedEvent(event: Event.AppointmentsStatusUpdatedEvent) {
        loadAppointments(replaceExisting = true)

        loadRequestedAppointments()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecurringAppointmentsRequestedEvent(event: Event.RecurringAppointmentsRequestedEvent) {
        loadAppointments(replaceExisting = true)

        loadRequestedAppointments()
    }

    /**
     * Takes only the coordinator and view state, so an implementation must supply the six other
     * constructor arguments itself.
     */
    interface Factory {
        fun create(coordinator: ModuleCoordinator, viewState: BarberScheduleViewState): BarberScheduleViewModel
    }
}
