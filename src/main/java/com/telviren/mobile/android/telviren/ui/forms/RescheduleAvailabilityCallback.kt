/*
 * Receives one day's availability for the reschedule form and applies it to that form's time
 * picker.
 */
package com.telviren.mobile.android.telviren.ui.forms

import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Availability
import java.time.LocalDate

internal class RescheduleAvailabilityCallback(
    private val fragment: RescheduleAppointmentFormDialogFragment,
    private val date: LocalDate
) : ApiCallback<Availability> {

    /**
     * A failed request leaves availability null, as the calendar listener set it, so the picker is
     * emptied and marked loaded.
     */
    override fun onError(error: ApiError) {
        val selectedDate = fragment.selectedDate
        // Ignore responses for a date that is no longer selected
        if (date == selectedDate) {
            fragment.runOnUi {
                RescheduleAppointmentFormDialogFragment.updateAvailability(fragment)
            }
        }
    }

    override fun onSuccess(response: Availability) {
        val selectedDate = fragment.selectedDate
        if (date == selectedDate) {
            fragment.runOnUi {
                // The field is assigned inside runOnUi together with the picker update, so both
                // change in the same step.
                fragment.availability = response
                RescheduleAppointmentFormDialogFragment.updateAvailability(fragment)
            }
        }
    }
}
