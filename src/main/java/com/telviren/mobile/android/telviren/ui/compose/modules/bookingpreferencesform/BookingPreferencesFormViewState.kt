/*
 * Holds the editable state of the booking preferences form, seeded from the barber's current
 * preferences, plus fixed option lists for the pickers. Null values on the barber are replaced so
 * every field starts non-null: false for payment options, an empty string for the comment, and
 * Duration.zero() for the limits. loadableState is Compose state, so composables that read it
 * recompose when the view model changes it.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.bookingpreferencesform

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.ui.compose.components.forms.FormField
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableState
import com.telviren.mobile.android.telviren.ui.compose.framework.module.form.FormViewState
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat

class BookingPreferencesFormViewState(
    barber: Barber
) : FormViewState() {

    /**
     * Starts as Loaded(false); the view model sets it to Disabled while a save is running.
     */
    var loadableState: LoadableState by mutableStateOf(LoadableState.Loaded(false))

    /**
     * When paymentOptions is null, both mobilePay and inShop start as false.
     */
    val mobilePay: FormField<Boolean> = FormField(barber.bookingPreferences.paymentOptions?.mobilePay ?: false)

    val inShop: FormField<Boolean> = FormField(barber.bookingPreferences.paymentOptions?.inShop ?: false)

    val autoConfirm: FormField<Boolean> = FormField(barber.bookingPreferences.autoConfirm)

    val multipleServices: FormField<Boolean> = FormField(barber.bookingPreferences.multipleServices)

    val extraFlag: FormField<Boolean> = FormField(barber.bookingPreferences.requirePhoneNumber)

    val autoComment: FormField<String> = FormField(barber.bookingPreferences.autoComment ?: "")

    val availabilityInterval: FormField<Duration> = FormField(barber.bookingPreferences.availabilityInterval ?: Duration.zero())

    val lastMinuteLimit: FormField<Duration> = FormField(barber.bookingPreferences.lastMinuteLimit ?: Duration.zero())

    val futureLimit: FormField<Duration> = FormField(barber.bookingPreferences.futureLimit ?: Duration.zero())

    val recurringLimit: FormField<Duration> = FormField(barber.bookingPreferences.recurringLimit ?: Duration.zero())

    /**
     * 21 entries in this order: 1 to 6 days, 1 to 3 weeks, then 1 to 12 months.
     */
    val durationOptions: List<Duration> = (1..6).map { Duration(it, Duration.Unit.DAY) } +
            (1..3).map { Duration(it, Duration.Unit.WEEK) } +
            (1..12).map { Duration(it, Duration.Unit.MONTH) }

    /**
     * Parallel by index to durationOptions, so the label at position i describes the option at
     * position i. Any change to one list's order must be made to the other.
     */
    val durationLabels: List<String> = durationOptions.map { DurationFormat.formatDuration(it, DurationFormat.Style.FULL) }

    /**
     * 13 entries from 0 to 12 months. Unlike durationOptions, this list includes zero.
     */
    val monthDurations: List<Duration> = (0..12).map { Duration(it, Duration.Unit.MONTH) }

    companion object {

        @JvmStatic
        fun availabilityIntervalOptions(): List<Duration> {
            return listOf(
                Duration(10, Duration.Unit.MINUTE),
                Duration(15, Duration.Unit.MINUTE),
                Duration(20, Duration.Unit.MINUTE),
                Duration(30, Duration.Unit.MINUTE),
                Duration(45, Duration.Unit.MINUTE),
                Duration(1, Duration.Unit.HOUR)
            )
        }

    }

}
