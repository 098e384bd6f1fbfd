/*
 * Takes one fetched week of appointments, drops those whose status is switched off in the calendar
 * preferences, groups the rest by day and caches that map in the fragment under the week's start
 * date. The view is redrawn only if the requested date is still selected, so late results fill the
 * cache without redrawing. The public constructor always builds kind 0, the only kind run handles,
 * with flag, primary, secondary and extra holding truncate, fragment, list and date.
 */
package schedule

import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Appointment.Status
import com.telviren.mobile.android.telviren.preferences.CalendarPreferences
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleFragment
import com.telviren.mobile.android.telviren.ui.shop.schedule.ShopScheduleView
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.Loadable
import java.time.LocalDate

/**
 * Runnable that caches and shows one week of appointments on the shop schedule (kind 0).
 */
class ScheduleResultRunnable private constructor(
        val kind: Int,
        val flag: Boolean,
        val primary: Any,
        val secondary: Any,
        val extra: Any?
) : Runnable {

    /**
     * run needs a non-null localDate, since extra is cast to LocalDate there.
     */
    constructor(
            fragment: ShopScheduleFragment,
            appointments: List<Appointment>,
            localDate: LocalDate?,
            truncate: Boolean
    ) : this(0, truncate, fragment, appointments, localDate)

    override fun run() {
        when (kind) {
            0 -> {
                val fragment: ShopScheduleFragment = primary as ShopScheduleFragment
                val result: List<Appointment> = secondary as List<Appointment>
                val localDate: LocalDate = extra as LocalDate
                val truncate: Boolean = flag
                // Truncating replaces the whole cache, dropping weeks cached earlier, before this
                // week is added.
                if (truncate) {
                    fragment.appointmentsByDate = HashMap()
                }
                // The cache key is DateUtils.startOfWeek of the date, which must be non-null here.
                val startOfWeek: LocalDate = DateUtils.startOfWeek(localDate)!!
                var filteredAppointments: MutableCollection<Appointment> = ArrayList<Appointment>()
                for (result: Appointment in result) {
                    // Each listed status is kept only when its preference is true; any other
                    // status always passes.
                    when (result.status) {
                        Status.REQUESTED -> if (!(fragment.calendarPreferences
                                        .getBoolean(CalendarPreferences.Key.REQUESTED)))
                            continue

                        Status.CANCELLED -> if (!(fragment.calendarPreferences
                                        .getBoolean(CalendarPreferences.Key.CANCELLED)))
                            continue

                        Status.CONFIRMED -> if (!(fragment.calendarPreferences
                                        .getBoolean(CalendarPreferences.Key.CONFIRMED)))
                            continue

                        Status.COMPLETED -> if (!(fragment.calendarPreferences
                                        .getBoolean(CalendarPreferences.Key.COMPLETED)))
                            continue

                        Status.NO_SHOW -> if (!(fragment.calendarPreferences
                                        .getBoolean(CalendarPreferences.Key.NO_SHOW)))
                            continue

                        else -> {
                        }
                    }
                    filteredAppointments.add(result)
                }
                // LinkedHashMap keeps days in first-seen order, and each day's list keeps the
                // fetched order. For example, appointments on Mon, Tue, Mon give Mon with the
                // first and third, then Tue with the second.
                var updatedAppointments: MutableMap<LocalDate,
                        MutableList<Appointment>> = LinkedHashMap<LocalDate,
                        MutableList<Appointment>>()
                for (appointment: Appointment in filteredAppointments) {
                    var sortedAppointments: MutableList<Appointment>? = updatedAppointments[appointment.date]
                    if (sortedAppointments == null) {
                        sortedAppointments = ArrayList<Appointment>()
                        updatedAppointments[appointment.date] = sortedAppointments
                    }
                    sortedAppointments.add(appointment)
                }
                // Copying into a plain HashMap discards that day order; the day lists are shared,
                // not copied.
                val cacheMap: HashMap<LocalDate,
                        MutableList<Appointment>> = HashMap<LocalDate,
                        MutableList<Appointment>>(updatedAppointments)
                fragment.appointmentsByDate[startOfWeek] = cacheMap
                // container must be a ShopScheduleView here, or the cast throws.
                val shopScheduleView: ShopScheduleView = fragment.container as ShopScheduleView
                // LocalDate equality, so the requested date must be exactly the selected day, not
                // just a day in its week.
                if (localDate == shopScheduleView.selectedDate) {
                    fragment.showAppointments(shopScheduleView.selectedDate)
                    shopScheduleView.setState(Loadable.State.LOADED)
                }
            }
        }
    }
}
