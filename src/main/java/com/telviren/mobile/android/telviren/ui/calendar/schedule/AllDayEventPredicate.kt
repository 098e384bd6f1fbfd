/*
 * Keeps schedule events marked all-day; each tested event must be an AppointmentViewModel, or the
 * cast throws.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule

import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel

import java.util.function.Predicate

internal class AllDayEventPredicate : Predicate<ScheduleEvent> {
    override fun test(event: ScheduleEvent) = (event as AppointmentViewModel).isAllDay
}
