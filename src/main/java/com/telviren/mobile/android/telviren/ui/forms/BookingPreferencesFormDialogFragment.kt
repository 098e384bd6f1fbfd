/*
 * Shows an editable booking-preferences form for one barber and sends the edited values to the
 * barber service. createSections injects dependencies first and then lays out three sections. Each
 * row in those sections starts with a value from the barber's current booking preferences.
 * saveChanges reads the rows back by id, fills in defaults for missing values, builds a
 * BookingPreferences object and sends it. Turning mobile pay from on to off needs a confirmation
 * before the request goes out. Both paths share the same success handling, which shows a message
 * and tracks an analytics event, and the same error handling.
 */
package com.telviren.mobile.android.telviren.ui.forms

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.UpdateBookingPreferencesEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.BookingPreferences
import com.telviren.mobile.android.telviren.api.models.PaymentOptions
import com.telviren.mobile.android.telviren.api.services.BarberService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CheckBoxRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DurationRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader
import com.telviren.mobile.android.telviren.utils.Duration
import icepick.State
import javax.inject.Inject

class BookingPreferencesFormDialogFragment : FormDialogFragment() {

    /**
     * Each section is created through its id and has rows for the matching part of the
     * preferences.
     */
    enum class SectionId : FormId {
        PAYMENT_OPTIONS,
        APPOINTMENTS,
        AVAILABILITY
    }

    /**
     * Each row is created in createSections and read back in saveChanges through the same id.
     * saveChanges casts each value to match the row kind: Boolean for check boxes and switches,
     * String for the text row, Duration for the pickers. Changing a row's kind therefore needs the
     * matching cast changed too.
     */
    enum class RowId : FormId {
        MOBILE_PAY,
        IN_SHOP,
        AUTO_CONFIRM,
        MULTIPLE_SERVICES,
        REQUIRE_PHONE_NUMBER,
        AUTO_COMMENT,
        AVAILABILITY_INTERVAL,
        LAST_MINUTE_LIMIT,
        FUTURE_LIMIT,
        RECURRING_LIMIT
    }

    /**
     * Set only by newInstance and marked for Icepick state saving. saveChanges dereferences it
     * with !!, so a fragment built without newInstance fails on save.
     */
    @JvmField
    @State
    protected var barber: Barber? = null

    /**
     * Filled by App.component.inject in createSections. saveChanges uses !!, so sections must be
     * created before any save.
     */
    @JvmField
    @Inject
    var barberService: BarberService? = null

    companion object {
        @JvmStatic
        fun newInstance(barber: Barber): BookingPreferencesFormDialogFragment {
            val fragment = BookingPreferencesFormDialogFragment()
            fragment.barber = barber
            return fragment
        }
    }

    override fun getTitle(): String {
        return getString(R.string.form_booking_preferences_title)
    }

    /**
     * Turns the current row values into one BookingPreferences and sends it. Any null row value is
     * replaced with a default first. The request is held behind a confirmation sheet only when it
     * would turn off mobile pay that is currently on.
     */
    override fun saveChanges() {
        // The returned map is keyed by row id; a missing key reads as null here.
        val values = getRowsById()

        // A safe-typed cast yields null for an absent value, but a value of another type throws
        // ClassCastException.
        var mobilePay = values[RowId.MOBILE_PAY.id] as Boolean?
        var inShop = values[RowId.IN_SHOP.id] as Boolean?
        var autoConfirm = values[RowId.AUTO_CONFIRM.id] as Boolean?
        var multipleServices = values[RowId.MULTIPLE_SERVICES.id] as Boolean?
        var requirePhoneNumber = values[RowId.REQUIRE_PHONE_NUMBER.id] as Boolean?
        val autoComment = values[RowId.AUTO_COMMENT.id] as String?
        var availabilityInterval = values[RowId.AVAILABILITY_INTERVAL.id] as Duration?
        var lastMinuteLimit = values[RowId.LAST_MINUTE_LIMIT.id] as Duration?
        var futureLimit = values[RowId.FUTURE_LIMIT.id] as Duration?
        var recurringLimit = values[RowId.RECURRING_LIMIT.id] as Duration?

        if (mobilePay == null) {
            // An unset check box or switch counts as off, so every flag below is non-null from
            // here on.
            mobilePay = false
        }

        if (inShop == null) {
            inShop = false
        }

        if (autoConfirm == null) {
            autoConfirm = false
        }

        if (multipleServices == null) {
            multipleServices = false
        }

        if (requirePhoneNumber == null) {
            requirePhoneNumber = false
        }

        if (availabilityInterval == null) {
            // An unset interval defaults to 15 minutes. An unset future limit defaults to one
            // year, and the last-minute and recurring limits default to Duration.empty().
            availabilityInterval = Duration(15, Duration.Unit.MINUTE)
        }

        if (lastMinuteLimit == null) {
            lastMinuteLimit = Duration.empty()
        }

        if (futureLimit == null) {
            futureLimit = Duration(1, Duration.Unit.YEAR)
        }

        if (recurringLimit == null) {
            recurringLimit = Duration.empty()
        }

        // autoComment is passed through as read, so it may still be null here.
        val bookingPreferences = BookingPreferences()
        bookingPreferences.autoConfirm = autoConfirm
        bookingPreferences.multipleServices = multipleServices
        bookingPreferences.requirePhoneNumber = requirePhoneNumber
        bookingPreferences.autoComment = autoComment
        bookingPreferences.availabilityInterval = availabilityInterval
        bookingPreferences.lastMinuteLimit = lastMinuteLimit
        bookingPreferences.futureLimit = futureLimit
        bookingPreferences.recurringLimit = recurringLimit
        // Both payment flags travel together in a single PaymentOptions object.
        bookingPreferences.paymentOptions = PaymentOptions(mobilePay, inShop)

        // Compared below with the stored preferences to decide whether confirmation is needed.
        val barber = this.barber!!

        // Turning mobile pay off has to be confirmed before it is saved
        if (barber.bookingPreferences.paymentOptions.mobilePay && mobilePay.not()) {
            // Runs before the sheet opens. If the user declines, no request is made and nothing
            // further happens in this method.
            setSaving(false)
            showConfirmation(
                Confirmation.DISABLE_MOBILE_PAY.data,
                { positiveButton ->
                    if (positiveButton) {
                        // Sends the same request and uses the same callback body as the else
                        // branch, so a change to one should be made in both.
                        barberService!!.updateBookingPreferences(
                            barber,
                            bookingPreferences,
                            object : ApiCallback<Void> {
                                override fun onSuccess(response: Void?) {
                                    showSuccess(getString(R.string.form_booking_preferences_success))

                                    // The event describes the values that were saved, not the
                                    // values shown before editing.
                                    val event = UpdateBookingPreferencesEvent(
                                        AnalyticsEventType.UPDATE_BOOKING_PREFERENCES
                                    )
                                    event.putBoolean(
                                        "auto_confirm",
                                        bookingPreferences.autoConfirm
                                    )
                                    event.putBoolean(
                                        "multiple_services",
                                        bookingPreferences.multipleServices
                                    )
                                    // putInt takes the value first and the key second, the
                                    // opposite of putBoolean. The interval and last-minute limit
                                    // are recorded in minutes, so the 15-minute default records
                                    // 15.
                                    event.putInt(
                                        bookingPreferences.availabilityInterval.toUnit(
                                            Duration.Unit.MINUTE
                                        ),
                                        "availability_interval"
                                    )
                                    event.putInt(
                                        bookingPreferences.lastMinuteLimit.toUnit(
                                            Duration.Unit.MINUTE
                                        ),
                                        "last_minute_limit"
                                    )
                                    // Future and recurring limits are recorded in days rather than
                                    // minutes.
                                    event.putInt(
                                        bookingPreferences.futureLimit.toUnit(
                                            Duration.Unit.DAY
                                        ),
                                        "future_limit"
                                    )
                                    event.putInt(
                                        bookingPreferences.recurringLimit.toUnit(
                                            Duration.Unit.DAY
                                        ),
                                        "recurring_limit"
                                    )

                                    // False for both a null and an empty comment; true for any
                                    // other string, including one made only of spaces.
                                    event.putBoolean(
                                        "has_auto_comment",
                                        bookingPreferences.autoComment?.isNotEmpty() == true
                                    )

                                    // paymentOptions was set earlier in saveChanges, so both
                                    // payment flags are recorded.
                                    bookingPreferences.paymentOptions?.let {
                                        event.putBoolean("payment_options_in_shop", it.inShop)
                                        event.putBoolean("payment_options_mobile_pay", it.mobilePay)
                                    }

                                    analytics.track(event)
                                }

                                // The API error is converted to an AppError before it is shown in
                                // the form.
                                override fun onError(error: ApiError) {
                                    val appError = AppError.from(error)
                                    showError(appError)
                                }
                            }
                        )
                    }
                }
            )
        } else {
            // Reached when mobile pay stays on, is turned on, or was already off. In these cases
            // the update goes out at once.
            barberService!!.updateBookingPreferences(
                barber,
                bookingPreferences,
                object : ApiCallback<Void> {
                    override fun onSuccess(response: Void?) {
                        // The same success handling as the confirmed path: a message, then one
                        // analytics event.
                        showSuccess(getString(R.string.form_booking_preferences_success))

                        val event = UpdateBookingPreferencesEvent(
                            AnalyticsEventType.UPDATE_BOOKING_PREFERENCES
                        )
                        event.putBoolean(
                            "auto_confirm",
                            bookingPreferences.autoConfirm
                        )
                        event.putBoolean(
                            "multiple_services",
                            bookingPreferences.multipleServices
                        )
                        event.putInt(
                            bookingPreferences.availabilityInterval.toUnit(
                                Duration.Unit.MINUTE
                            ),
                            "availability_interval"
                        )
                        // Minutes here, matching the confirmed path, so events from both paths use
                        // the same units.
                        event.putInt(
                            bookingPreferences.lastMinuteLimit.toUnit(
                                Duration.Unit.MINUTE
                            ),
                            "last_minute_limit"
                        )
                        event.putInt(
                            bookingPreferences.futureLimit.toUnit(
                                Duration.Unit.DAY
                            ),
                            "future_limit"
                        )
                        event.putInt(
                            bookingPreferences.recurringLimit.toUnit(
                                Duration.Unit.DAY
                            ),
                            "recurring_limit"
                        )

                        event.putBoolean(
                            "has_auto_comment",
                            bookingPreferences.autoComment?.isNotEmpty() == true
                        )

                        // Set earlier in this method, so this block runs and both flags are
                        // recorded.
                        bookingPreferences.paymentOptions?.let {
                            event.putBoolean("payment_options_in_shop", it.inShop)
                            event.putBoolean("payment_options_mobile_pay", it.mobilePay)
                        }

                        analytics.track(event)
                    }

                    // A failed update shows the converted error and tracks no event.
                    override fun onError(error: ApiError) {
                        val appError = AppError.from(error)
                        showError(appError)
                    }
                }
            )
        }
    }

    /**
     * Injection runs first, so barberService is set before the user can save. Sections are then
     * added in this order: payment options, appointments, availability.
     */
    override fun createSections() {
        App.component.inject(this)

        val paymentOptionsBuilder = Section.Builder(SectionId.PAYMENT_OPTIONS.id)
        // The header title comes from a string resource inside the builder lambda.
        paymentOptionsBuilder.section.header = SectionHeader { header ->
            header.title = getString(R.string.form_booking_preferences_section_payment_options)
        }
        paymentOptionsBuilder.section.addRow(
            CheckBoxRow(
                RowId.MOBILE_PAY.id
            ) { row -> row.value = barber?.bookingPreferences?.paymentOptions?.mobilePay }
        )
        paymentOptionsBuilder.section.addRow(
            CheckBoxRow(
                RowId.IN_SHOP.id
            ) { row -> row.value = barber?.bookingPreferences?.paymentOptions?.inShop }
        )
        addSection(paymentOptionsBuilder.section)

        val appointmentsBuilder = Section.Builder(SectionId.APPOINTMENTS.id)
        // Holds the appointment switches and the auto-comment text row.
        appointmentsBuilder.section.header = SectionHeader { header ->
            header.title = getString(R.string.form_booking_preferences_section_appointments)
        }
        appointmentsBuilder.section.addRow(
            SwitchRow(
                RowId.AUTO_CONFIRM.id
            ) { row -> row.value = barber?.bookingPreferences?.autoConfirm }
        )
        appointmentsBuilder.section.addRow(
            SwitchRow(
                RowId.MULTIPLE_SERVICES.id
            ) { row -> row.value = barber?.bookingPreferences?.multipleServices }
        )
        appointmentsBuilder.section.addRow(
            SwitchRow(
                RowId.REQUIRE_PHONE_NUMBER.id
            ) { row -> row.value = barber?.bookingPreferences?.requirePhoneNumber }
        )
        // The text row's value comes back as a String or null, and saveChanges passes it through
        // unchanged.
        appointmentsBuilder.section.addRow(
            TextRow(
                RowId.AUTO_COMMENT.id
            ) { row -> row.value = barber?.bookingPreferences?.autoComment }
        )
        addSection(appointmentsBuilder.section)

        val availabilityBuilder = Section.Builder(SectionId.AVAILABILITY.id)
        availabilityBuilder.section.header = SectionHeader { header ->
            header.title = getString(R.string.form_booking_preferences_section_availability)
        }
        // The interval, future limit and recurring limit are picked from options. The last-minute
        // limit uses a DurationRow instead.
        availabilityBuilder.section.addRow(
            OptionsPickerRow<Duration>(
                RowId.AVAILABILITY_INTERVAL.id
            ) { row -> row.value = barber?.bookingPreferences?.availabilityInterval }
        )
        // An empty row here is saved as Duration.empty().
        availabilityBuilder.section.addRow(
            DurationRow(
                RowId.LAST_MINUTE_LIMIT.id
            ) { row -> row.value = barber?.bookingPreferences?.lastMinuteLimit }
        )
        availabilityBuilder.section.addRow(
            OptionsPickerRow<Duration>(
                RowId.FUTURE_LIMIT.id
            ) { row -> row.value = barber?.bookingPreferences?.futureLimit }
        )
        availabilityBuilder.section.addRow(
            OptionsPickerRow<Duration>(
                RowId.RECURRING_LIMIT.id
            ) { row -> row.value = barber?.bookingPreferences?.recurringLimit }
        )
        addSection(availabilityBuilder.section)
    }

    /**
     * Converts the duration to minutes and matches it against six fixed values. For example, 45
     * minutes returns the 45 hint, while 25 minutes or any other value returns null.
     */
    fun getAvailabilityHint(value: Duration): String? {
        return when (value.toUnit(Duration.Unit.MINUTE)) {
            10 -> getString(R.string.form_booking_preferences_hint_availability_interval_10)
            15 -> getString(R.string.form_booking_preferences_hint_availability_interval_15)
            20 -> getString(R.string.form_booking_preferences_hint_availability_interval_20)
            30 -> getString(R.string.form_booking_preferences_hint_availability_interval_30)
            45 -> getString(R.string.form_booking_preferences_hint_availability_interval_45)
            60 -> getString(R.string.form_booking_preferences_hint_availability_interval_60)
            else -> null
        }
    }
}
