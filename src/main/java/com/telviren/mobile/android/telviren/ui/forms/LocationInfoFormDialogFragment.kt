/*
 * Collects a barber's address and weekly opening hours in a three-section form and sends them to
 * the server in one update. updateEmptyState injects dependencies and builds the address, hours
 * and break-hours sections, keying every row by a RowId value. clearForm reads those same keys
 * back, validates the address and each day, and merges every day's break interval into an Hours
 * object. When both parts pass, BarberService.updateLocation is called with the barber held in
 * saved state, and a successful reply shows a message and records two analytics events.
 * updateEmptyState must run before clearForm, since it is where barberService is injected.
 */
package com.telviren.mobile.android.telviren.ui.forms

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.BarberOnboardingEvent
import com.telviren.mobile.android.telviren.analytics.events.UpdateLocationInfoEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Hours
import com.telviren.mobile.android.telviren.api.models.TimeInterval
import com.telviren.mobile.android.telviren.api.services.BarberService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PostalCodeRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TimeIntervalRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TitleRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.WeekdayHoursRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionFooter
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection
import icepick.State
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject
import app.mapping2.LocationInfoRowSetup

/**
 * The form's submit work happens in clearForm, which validates the rows and pushes them to the
 * server.
 */
class LocationInfoFormDialogFragment : FormDialogFragment() {

    /**
     * Keys for every row: each is passed to a row constructor in updateEmptyState and looked up
     * again in clearForm through rowsById or findRow, so any rename or removal must be made in
     * both places. The seven *_HOURS entries hold the day ranges and the seven *_BREAK_HOURS
     * entries hold one optional break each.
     */
    enum class RowId : FormId {
        ADDRESS_TYPE,
        TITLE,
        LINE_1,
        LINE_2,
        CITY,
        REGION,
        POSTAL_CODE,
        COUNTRY,
        SUNDAY_HOURS,
        MONDAY_HOURS,
        TUESDAY_HOURS,
        WEDNESDAY_HOURS,
        THURSDAY_HOURS,
        FRIDAY_HOURS,
        SATURDAY_HOURS,
        SUNDAY_BREAK_HOURS,
        MONDAY_BREAK_HOURS,
        TUESDAY_BREAK_HOURS,
        WEDNESDAY_BREAK_HOURS,
        THURSDAY_BREAK_HOURS,
        FRIDAY_BREAK_HOURS,
        SATURDAY_BREAK_HOURS,
    }

    /**
     * Only the break-hours section is built with an identifier; the address and hours sections get
     * none.
     */
    enum class SectionId : FormId {
        BREAK_HOURS,
    }

    companion object {

        /**
         * Creates the dialog with barber already set, so the lateinit field is initialized before
         * clearForm sends it to updateLocation.
         */
        @JvmStatic
        fun forBarber(barber: Barber) = LocationInfoFormDialogFragment().apply {
            this.barber = barber
        }
    }

    /**
     * Saved and restored with the instance state by Icepick, so it survives recreation; reading it
     * before forBarber or restoration has set it throws UninitializedPropertyAccessException.
     */
    @State
    protected lateinit var barber: Barber

    /**
     * Filled by App.appComponent.inject at the start of updateEmptyState; the network call in
     * clearForm depends on that having happened.
     */
    @Inject
    lateinit var barberService: BarberService

    /**
     * Returns true only when none of the seven weekday rows is checked; a single checked day makes
     * it false. Each lookup is cast to WeekdayHoursRow, so a missing row or a row of another type
     * makes the cast throw instead of returning.
     */
    fun areAllDaysClosed(): Boolean {

        return !(findRow(RowId.SUNDAY_HOURS.id) as WeekdayHoursRow).checked
            && !(findRow(RowId.MONDAY_HOURS.id) as WeekdayHoursRow).checked
            && !(findRow(RowId.TUESDAY_HOURS.id) as WeekdayHoursRow).checked
            && !(findRow(RowId.WEDNESDAY_HOURS.id) as WeekdayHoursRow).checked
            && !(findRow(RowId.THURSDAY_HOURS.id) as WeekdayHoursRow).checked
            && !(findRow(RowId.FRIDAY_HOURS.id) as WeekdayHoursRow).checked
            && !(findRow(RowId.SATURDAY_HOURS.id) as WeekdayHoursRow).checked
    }

    /**
     * Validates the address and hours independently, then calls the server only when both produced
     * a value. Both blocks run before either result is tested, so a bad address and a bad day each
     * call showError in the same pass.
     */
    override fun clearForm() {

        val address = run {

            val values = rowsById

            // Each value is read from rowsById by its row id and cast to a nullable type, so a
            // missing value becomes null and is then caught by the checks below.
            val addressType = values[RowId.ADDRESS_TYPE.id] as Address.Type?

            val title = (values[RowId.TITLE.id] as String?)?.trim()

            val line1 = values[RowId.LINE_1.id] as String?

            val line2 = values[RowId.LINE_2.id] as String?

            val city = values[RowId.CITY.id] as String?

            val region = values[RowId.REGION.id] as String?

            val postalCode = values[RowId.POSTAL_CODE.id] as String?

            val country = values[RowId.COUNTRY.id] as String?

            if (addressType == null) {
                // The street-line rule below depends on the type, so the type is checked first.
                showError(AppError.fromMessage(getString(R.string.error_required_address_type)))
                return@run null
            }

            // Declared without a value, so each branch below must assign both before the Address
            // is built.
            val line1Trimmed: String?

            val line2Trimmed: String?

            // Mobile addresses have no street lines
            if (addressType == Address.Type.MOBILE) {
                line1Trimmed = null
                line2Trimmed = null
            } else {
                // Whitespace-only input counts as missing: "   " trims to "" and fails here, while
                // " 12 Main St " passes and is stored as "12 Main St".
                if (line1 == null || line1.trim().isEmpty()) {
                    showError(AppError.fromMessage(getString(R.string.error_required_line_1)))
                    return@run null
                } else {
                    line1Trimmed = line1.trim()
                }

                line2Trimmed = line2?.trim()
            }

            // The same blank test is applied to city, region, postal code and country, and each is
            // stored trimmed. The title has no check, so it may be null or empty.
            if (city == null || city.trim().isEmpty()) {
                showError(AppError.fromMessage(getString(R.string.error_required_city)))
                return@run null
            }

            if (region == null || region.trim().isEmpty()) {
                showError(AppError.fromMessage(getString(R.string.error_required_region)))
                return@run null
            }

            if (postalCode == null || postalCode.trim().isEmpty()) {
                showError(AppError.fromMessage(getString(R.string.error_required_postal_code)))
                return@run null
            }

            if (country == null || country.trim().isEmpty()) {
                showError(AppError.fromMessage(getString(R.string.error_required_country)))
                return@run null
            }

            // Arguments are positional, so their order must match the Address constructor.
            return@run Address(
                addressType,
                title,
                line1Trimmed,
                line2Trimmed,
                city.trim(),
                region.trim(),
                postalCode.trim(),
                country.trim(),
            )
        }

        // Yields an Hours object, or null after showing an error for the first checked day that
        // has no value.
        val hours = run {

            val breakValues = rowsById

            // Each cast throws if the row with that id is not a WeekdayHoursRow.
            val sundayHoursRow = findRow(RowId.SUNDAY_HOURS.id) as WeekdayHoursRow
            val mondayHoursRow = findRow(RowId.MONDAY_HOURS.id) as WeekdayHoursRow
            val tuesdayHoursRow = findRow(RowId.TUESDAY_HOURS.id) as WeekdayHoursRow
            val wednesdayHoursRow = findRow(RowId.WEDNESDAY_HOURS.id) as WeekdayHoursRow
            val thursdayHoursRow = findRow(RowId.THURSDAY_HOURS.id) as WeekdayHoursRow
            val fridayHoursRow = findRow(RowId.FRIDAY_HOURS.id) as WeekdayHoursRow
            val saturdayHoursRow = findRow(RowId.SATURDAY_HOURS.id) as WeekdayHoursRow

            val sunday = sundayHoursRow.value
            val monday = mondayHoursRow.value
            val tuesday = tuesdayHoursRow.value
            val wednesday = wednesdayHoursRow.value
            val thursday = thursdayHoursRow.value
            val friday = fridayHoursRow.value
            val saturday = saturdayHoursRow.value

            // A day fails only when it is checked yet its row value is null; unchecked days pass
            // whatever their value. Days are tested Sunday to Saturday and only the first failure
            // is reported, with that row's title in the message.
            if (sundayHoursRow.checked && sunday == null) {
                showError(AppError.fromMessage(getString(R.string.error_invalid_hours, sundayHoursRow.title)))
                return@run null
            } else if (mondayHoursRow.checked && monday == null) {
                showError(AppError.fromMessage(getString(R.string.error_invalid_hours, mondayHoursRow.title)))
                return@run null
            } else if (tuesdayHoursRow.checked && tuesday == null) {
                showError(AppError.fromMessage(getString(R.string.error_invalid_hours, tuesdayHoursRow.title)))
                return@run null
            } else if (wednesdayHoursRow.checked && wednesday == null) {
                showError(AppError.fromMessage(getString(R.string.error_invalid_hours, wednesdayHoursRow.title)))
                return@run null
            } else if (thursdayHoursRow.checked && thursday == null) {
                showError(AppError.fromMessage(getString(R.string.error_invalid_hours, thursdayHoursRow.title)))
                return@run null
            } else if (fridayHoursRow.checked && friday == null) {
                showError(AppError.fromMessage(getString(R.string.error_invalid_hours, fridayHoursRow.title)))
                return@run null
            } else if (saturdayHoursRow.checked && saturday == null) {
                showError(AppError.fromMessage(getString(R.string.error_invalid_hours, saturdayHoursRow.title)))
                return@run null
            }

            // Break values come from the same rowsById lookup used for the address fields, cast to
            // TimeInterval.
            return@run Hours().apply {

                // Break intervals are read regardless of whether their day is checked and are
                // handed to Hours.split with that day's value.
                val breakHoursSunday = breakValues[RowId.SUNDAY_BREAK_HOURS.id] as TimeInterval?
                val breakHoursMonday = breakValues[RowId.MONDAY_BREAK_HOURS.id] as TimeInterval?
                val breakHoursTuesday = breakValues[RowId.TUESDAY_BREAK_HOURS.id] as TimeInterval?
                val breakHoursWednesday = breakValues[RowId.WEDNESDAY_BREAK_HOURS.id] as TimeInterval?
                val breakHoursThursday = breakValues[RowId.THURSDAY_BREAK_HOURS.id] as TimeInterval?
                val breakHoursFriday = breakValues[RowId.FRIDAY_BREAK_HOURS.id] as TimeInterval?
                val breakHoursSaturday = breakValues[RowId.SATURDAY_BREAK_HOURS.id] as TimeInterval?

                this.sunday = Hours.split(sunday, breakHoursSunday)
                this.monday = Hours.split(monday, breakHoursMonday)
                this.tuesday = Hours.split(tuesday, breakHoursTuesday)
                this.wednesday = Hours.split(wednesday, breakHoursWednesday)
                this.thursday = Hours.split(thursday, breakHoursThursday)
                this.friday = Hours.split(friday, breakHoursFriday)
                this.saturday = Hours.split(saturday, breakHoursSaturday)
            }
        }

        // Either null means an error has already been shown, so nothing is sent.
        if (address == null) {
            return
        }

        if (hours == null) {
            return
        }

        barberService.updateLocation(barber, address, hours, object : ApiCallback<Void> {

            // A failed request is shown through AppError and no analytics are sent.
            override fun onError(e: ApiError) {
                showError(AppError.fromApiError(e))
            }

            // The analytics describe the values that were sent, captured from the enclosing
            // address and hours; the reply carries no body, since its type is Void.
            override fun onSuccess(o: Void?) {

                showMessage(getString(R.string.form_location_info_success))

                // analytics is nullable; when it is null both events are skipped without error.
                analytics?.track(
                    UpdateLocationInfoEvent(AnalyticsEventType.UPDATE_LOCATION_INFO).apply {

                        address.let {

                            putString("city", it.city)
                            putString("region", it.region)
                            putString("postal_code", it.postalCode)
                            putNumber(it.longitude, "longitude")
                            putNumber(it.latitude, "latitude")
                            // The time zone is reported only when present, as its full name in US
                            // English, so the text does not vary with the device locale.
                            it.timeZone?.let { timeZone ->
                                putString("time_zone", timeZone.getDisplayName(TextStyle.FULL, Locale.US))
                            }
                        }

                        // A day counts as open when its Hours getter returns non-null after split.
                        // has_hours is true if any of the seven days is open; for example, only
                        // Friday open gives open_friday true and has_hours true.
                        hours.let { hours ->

                            val sunday = hours.getSunday() != null
                            val monday = hours.getMonday() != null
                            val tuesday = hours.getTuesday() != null
                            val wednesday = hours.getWednesday() != null
                            val thursday = hours.getThursday() != null
                            val friday = hours.getFriday() != null
                            val saturday = hours.getSaturday() != null

                            putBoolean("open_sunday", sunday)
                            putBoolean("open_monday", monday)
                            putBoolean("open_tuesday", tuesday)
                            putBoolean("open_wednesday", wednesday)
                            putBoolean("open_thursday", thursday)
                            putBoolean("open_friday", friday)
                            putBoolean("open_saturday", saturday)

                            putBoolean("has_hours", sunday || monday || tuesday || wednesday || thursday || friday || saturday)

                            // has_breaks is true when at least one of the seven break getters
                            // returns non-null.
                            val breakSunday = hours.getSundayBreak() != null
                            val breakMonday = hours.getMondayBreak() != null
                            val breakTuesday = hours.getTuesdayBreak() != null
                            val breakWednesday = hours.getWednesdayBreak() != null
                            val breakThursday = hours.getThursdayBreak() != null
                            val breakFriday = hours.getFridayBreak() != null
                            val breakSaturday = hours.getSaturdayBreak() != null

                            putBoolean(
                                "has_breaks",
                                breakSunday
                                    || breakMonday
                                    || breakTuesday
                                    || breakWednesday
                                    || breakThursday
                                    || breakFriday
                                    || breakSaturday,
                            )
                        }
                    }
                )

                // The second event marks the LOCATION onboarding item and is tracked after the
                // location event on every successful update.
                analytics?.track(
                    BarberOnboardingEvent(OnboardingSection.Item.Type.LOCATION)
                )
            }
        })
    }

    /**
     * The title comes from a string resource, so getString needs the fragment to be attached to a
     * context.
     */
    override fun getTitle() = getString(R.string.form_location_info_title)

    /**
     * Builds the form from scratch: injection first, then the address, hours and break-hours
     * sections, added in that order.
     */
    override fun updateEmptyState() {
        // Injection happens here rather than at creation, so barberService is usable only once
        // this method has run.
        App.appComponent.inject(this)
        // Address rows use the same RowId keys that clearForm reads; a row added under a different
        // id would be ignored by validation.
        val addressBuilder = Section.Builder()
        addressBuilder.section.header = SectionHeader(LocationInfoRowSetup(this, 0))
        addressBuilder.section.addRow(OptionsPickerRow<Address.Type>(RowId.ADDRESS_TYPE.id, LocationInfoFormRowListener(this, 1)))
        addressBuilder.section.addRow(TitleRow(RowId.TITLE.id, LocationInfoFormRowListener(this, 7)))
        addressBuilder.section.addRow(TitleRow(RowId.LINE_1.id, LocationInfoFormRowListener(this, 8)))
        addressBuilder.section.addRow(TitleRow(RowId.LINE_2.id, LocationInfoFormRowListener(this, 10)))
        addressBuilder.section.addRow(TitleRow(RowId.CITY.id, LocationInfoFormRowListener(this, 11)))
        addressBuilder.section.addRow(OptionsPickerRow<String>(RowId.REGION.id, LocationInfoFormRowListener(this, 12)))
        addressBuilder.section.addRow(PostalCodeRow(RowId.POSTAL_CODE.id, LocationInfoFormRowListener(this, 13)))
        addressBuilder.section.addRow(OptionsPickerRow<String>(RowId.COUNTRY.id, LocationInfoFormRowListener(this, 14)))
        addSection(addressBuilder.section)
        // One WeekdayHoursRow per day, Sunday to Saturday, matching the seven findRow casts in
        // clearForm and areAllDaysClosed.
        val hoursBuilder = Section.Builder()
        hoursBuilder.section.header = SectionHeader(LocationInfoRowSetup(this, 2))
        hoursBuilder.section.addRow(WeekdayHoursRow(RowId.SUNDAY_HOURS.id, LocationInfoFormRowListener(this, 9)))
        hoursBuilder.section.addRow(WeekdayHoursRow(RowId.MONDAY_HOURS.id, LocationInfoFormRowListener(this, 18)))
        hoursBuilder.section.addRow(WeekdayHoursRow(RowId.TUESDAY_HOURS.id, LocationInfoFormRowListener(this, 24)))
        hoursBuilder.section.addRow(WeekdayHoursRow(RowId.WEDNESDAY_HOURS.id, LocationInfoFormRowListener(this, 25)))
        hoursBuilder.section.addRow(WeekdayHoursRow(RowId.THURSDAY_HOURS.id, LocationInfoFormRowListener(this, 26)))
        hoursBuilder.section.addRow(WeekdayHoursRow(RowId.FRIDAY_HOURS.id, LocationInfoFormRowListener(this, 27)))
        hoursBuilder.section.addRow(WeekdayHoursRow(RowId.SATURDAY_HOURS.id, LocationInfoFormRowListener(this, 28)))
        addSection(hoursBuilder.section)
        // Each TimeIntervalRow added here is read back in clearForm as that day's break interval.
        val breakHoursBuilder = Section.Builder(SectionId.BREAK_HOURS.id)
        breakHoursBuilder.section.header = SectionHeader(LocationHoursRowListener(this, 1))
        breakHoursBuilder.section.addRow(TimeIntervalRow(RowId.SUNDAY_BREAK_HOURS.id, LocationHoursRowListener(this, 0)))
        breakHoursBuilder.section.addRow(TimeIntervalRow(RowId.MONDAY_BREAK_HOURS.id, LocationInfoFormRowListener(this, 0)))
        breakHoursBuilder.section.addRow(TimeIntervalRow(RowId.TUESDAY_BREAK_HOURS.id, LocationInfoFormRowListener(this, 2)))
        breakHoursBuilder.section.addRow(TimeIntervalRow(RowId.WEDNESDAY_BREAK_HOURS.id, LocationInfoFormRowListener(this, 3)))
        breakHoursBuilder.section.addRow(TimeIntervalRow(RowId.THURSDAY_BREAK_HOURS.id, LocationInfoFormRowListener(this, 4)))
        breakHoursBuilder.section.addRow(TimeIntervalRow(RowId.FRIDAY_BREAK_HOURS.id, LocationInfoFormRowListener(this, 5)))
        breakHoursBuilder.section.addRow(TimeIntervalRow(RowId.SATURDAY_BREAK_HOURS.id, LocationInfoFormRowListener(this, 6)))
        // Of the three sections, only this one also gets a footer.
        breakHoursBuilder.section.footer = SectionFooter(LocationInfoRowSetup(this, 1))
        addSection(breakHoursBuilder.section)
    }
}
