/*
 * Tests a value in one of four ways chosen by kind. It casts operand and value to the types that
 * branch expects, so a mismatched pair throws ClassCastException instead of returning false.
 */
package app.appointment.filter

import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Availability
import com.telviren.mobile.android.telviren.api.models.Service
import com.telviren.mobile.android.telviren.ui.forms.CreateEventFormDialogFragment
import com.telviren.mobile.android.telviren.utils.DateUtils
import java.time.LocalDate
import java.util.function.Predicate

/**
 * Predicate whose test depends on [kind]: a wrapped function, an appointment's day,
 * a matching service, or a date on which the selected time is not available.
 */
class AppointmentPredicate(
    val operand: Any,
    val kind: Int,
) : Predicate<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any?): Boolean {
        return when (kind) {
            0 -> (operand as (Any?) -> Boolean).invoke(t)
            1 -> {
                val appointment = t as Appointment
                // Both sides go to start of day, so only the calendar day decides.
                DateUtils.isSameDay((operand as LocalDate).atStartOfDay(), appointment.date.atStartOfDay())
            }
            // Compares ids only, as the two sides are different service types.
            2 -> (t as Appointment.Service).id == (operand as Service).id
            else -> {
                val date = t as LocalDate
                val fragment = operand as CreateEventFormDialogFragment
                // A date with no availability entry counts as unavailable, so test is true for it.
                val availability = fragment.availabilities[date] as Availability?
                availability == null || !availability.getStartTimes(fragment.getDurationMinutes()).contains(fragment.getStartTime())
            }
        }
    }
}
