/*
 * Builds the booth rental form for one shop–barber relation. The form has four rows: an on/off
 * switch, an amount, a payment frequency and a payment schedule. On save it sends either an upsert
 * or a disable request to BoothRentalService. updateEmptyState adds the rows and caches them in
 * fields, and clearForm reads those fields, validates them, and asks for confirmation first when
 * the relation already has a rental. Both request methods hide the progress indicator on the UI
 * thread once the callback returns, then show a message or an error. shopBarberRelation is
 * lateinit and must be set before the form is used; the companion lists the schedule choices for
 * each frequency, and describeSchedule turns a schedule into localized text.
 */
package com.telviren.mobile.android.telviren.ui.forms

import android.os.Bundle
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.BoothRental
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.api.services.BoothRentalService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation
import com.telviren.mobile.android.telviren.ui.compose.resources.StringResource
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BoothRentalPaymentScheduleViewEntity
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PriceRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import icepick.State
import java.time.LocalDate
import javax.inject.Inject
import app.mapping2.BoothRentalRowListener

class BoothRentalFormDialogFragment : FormDialogFragment() {

    /**
     * Filled by App.appComponent.inject in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var boothRentalService: BoothRentalService

    /**
     * Row references set by updateEmptyState and null until it runs; clearForm reads them with
     * safe calls, so a missing row gives a null value rather than a crash.
     */
    var switchRow: SwitchRow? = null
    var amountRow: PriceRow? = null
    var frequencyRow: OptionsPickerRow<BoothRental.PaymentFrequency>? = null
    var scheduleRow: OptionsPickerRow<BoothRental.PaymentSchedule>? = null

    /**
     * Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so boothRentalService is already set when the rest
        // of the lifecycle starts.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        showToolbar = true
    }

    /**
     * UI
     */

    override fun updateEmptyState() {
        // The save action is always enabled here; the amount, frequency and schedule checks happen
        // later in clearForm, not here.
        showSaveAction = true

        // All four rows go into one section, in the order switch, amount, frequency, schedule.
        val sectionBuilder = Section.Builder()

        // Each row gets a BoothRentalRowListener built from this fragment and an index from 0 to
        // 3, one index per row in the order the rows are added.
        sectionBuilder.section.addRow(
            SwitchRow(RowId.BOOTH_RENTAL.id, BoothRentalRowListener(this, 0))
        )

        sectionBuilder.section.addRow(
            PriceRow(RowId.BOOTH_RENTAL_AMOUNT.id, BoothRentalRowListener(this, 1))
        )

        sectionBuilder.section.addRow(
            OptionsPickerRow<BoothRental.PaymentFrequency>(RowId.PAYMENT_FREQUENCY.id, BoothRentalRowListener(this, 2))
        )

        sectionBuilder.section.addRow(
            OptionsPickerRow<BoothRental.PaymentSchedule>(RowId.PAYMENT_SCHEDULE.id, BoothRentalRowListener(this, 3))
        )

        addSection(sectionBuilder.section)

        // Rows are looked up again by id after addSection. Each id must resolve to a row of the
        // cast type, or the `as` cast throws.
        switchRow = findRow(RowId.BOOTH_RENTAL.id) as SwitchRow
        amountRow = findRow(RowId.BOOTH_RENTAL_AMOUNT.id) as PriceRow
        // Generic arguments are erased at runtime, so this cast checks only for OptionsPickerRow;
        // the suppression silences the unchecked-cast warning.
        @Suppress("UNCHECKED_CAST")
        frequencyRow = findRow(RowId.PAYMENT_FREQUENCY.id) as OptionsPickerRow<BoothRental.PaymentFrequency>
        @Suppress("UNCHECKED_CAST")
        scheduleRow = findRow(RowId.PAYMENT_SCHEDULE.id) as OptionsPickerRow<BoothRental.PaymentSchedule>
    }

    override fun clearForm() {
        // Only a true switch value counts as on; a null row or a null value takes the disable
        // branch.
        if (this.switchRow?.value == true) {
            // The amount row's value is cast to Int?, so a value of any other non-null type throws
            // here.
            val amount = amountRow?.value as Int?
            val frequency = frequencyRow?.value as BoothRental.PaymentFrequency?
            val schedule = scheduleRow?.value as BoothRental.PaymentSchedule?

            if (amount == null || amount <= 0) {
                // Checks run in the order amount, frequency, schedule, and the first failure shows
                // its error and returns without a request. For example, an amount of 0 with no
                // frequency shows only the amount error.
                val error = AppError.fromMessage(getString(R.string.form_booth_rental_error_amount_required))
                showError(error)
                return
            }

            if (frequency == null) {
                val error = AppError
                    .fromMessage(getString(R.string.form_booth_rental_error_payment_frequency_required))
                showError(error)
                return
            }

            if (schedule == null) {
                val error = AppError
                    .fromMessage(getString(R.string.form_booth_rental_error_payment_schedule_required))
                showError(error)
                return
            }

            // The amount is widened to Double, and the start date is the device's current date at
            // the moment of saving.
            val rental = BoothRental(
                amount.toDouble(),
                frequency,
                schedule,
                LocalDate.now(),
            )

            // An existing rental needs confirmation before it is overwritten. Progress is hidden
            // while the dialog shows and turned back on in onConfirm; if the user never confirms,
            // no request is sent.
            if (shopBarberRelation.boothRental != null) {
                setProgressVisible(false)
                showConfirmation(Confirmation.UPDATE_BOOTH_RENTAL, object : Confirmation.ConfirmListener {
                    override fun onConfirm() {
                        setProgressVisible(true)
                        upsertBoothRental(rental)
                    }
                })
            } else {
                // With no rental on record, the upsert is sent at once without confirmation.
                upsertBoothRental(rental)
            }
        } else {
            // Switching off an existing rental also asks for confirmation; the return stops
            // disableBoothRental from running a second time below.
            if (shopBarberRelation.boothRental != null) {
                setProgressVisible(false)
                showConfirmation(Confirmation.DISABLE_BOOTH_RENTAL, object : Confirmation.ConfirmListener {
                    override fun onConfirm() {
                        setProgressVisible(true)
                        disableBoothRental()
                    }
                })
                return
            }
            // Reached when the switch is off and no rental is on record; the disable request is
            // still sent, without confirmation.
            disableBoothRental()
        }
    }

    override fun getTitle(): String {
        // The barber's name upper-cased with Kotlin's locale-invariant uppercase(); an empty title
        // when the barber or the name is null.
        return this.shopBarberRelation.barber?.name?.uppercase() ?: ""
    }

    /**
     * Interactions
     */

    fun disableBoothRental() {
        // Progress is hidden through runOnUi because the callback thread is not fixed here. The
        // success message is shown only while isAdded, since getString needs the fragment attached
        // to resolve resources.
        val callback = object : ApiCallback<ShopBarberRelation> {
            override fun onSuccess(response: ShopBarberRelation) {
                runOnUi { setProgressVisible(false) }
                if (isAdded) showMessage(getString(R.string.form_booth_rental_success_disable))
            }

            override fun onError(error: ApiError) {
                runOnUi { setProgressVisible(false) }
                showError(AppError.fromApiError(error))
            }
        }

        // The request is keyed by the relation's objectId; the returned ShopBarberRelation is not
        // stored in shopBarberRelation.
        boothRentalService.disableBoothRental(shopBarberRelation.objectId, callback)
    }

    fun upsertBoothRental(rental: BoothRental) {
        // Same callback shape as disableBoothRental; only the success string differs.
        val callback = object : ApiCallback<ShopBarberRelation> {
            override fun onSuccess(response: ShopBarberRelation) {
                runOnUi { setProgressVisible(false) }
                if (isAdded) showMessage(getString(R.string.form_booth_rental_success_updated))
            }

            override fun onError(error: ApiError) {
                runOnUi { setProgressVisible(false) }
                showError(AppError.fromApiError(error))
            }
        }

        // The whole rental built in clearForm is sent under the relation's objectId.
        boothRentalService.upsertBoothRental(shopBarberRelation.objectId, rental, callback)
    }

    /**
     * Access
     */

    @State
    lateinit var shopBarberRelation: ShopBarberRelation

    companion object {
        /**
         * Returns the schedule choices for a frequency. Weekly and bi-weekly give seven weekdays
         * each, starting with Sunday; semi-monthly gives three day pairs and monthly gives four
         * days. For example, SEMI_MONTHLY gives three entries, starting with FIRST_AND_FIFTEENTH.
         */
        @JvmStatic
        fun schedulesByFrequency(
            frequency: BoothRental.PaymentFrequency,
        ): List<BoothRental.PaymentSchedule> {
            // The map is built anew on every call; list order is the order the picker options
            // appear in, if a caller uses it that way.
            val mapping = mapOf(
                BoothRental.PaymentFrequency.WEEKLY to
                    listOf(
                        BoothRental.PaymentSchedule.WEEKLY(BoothRental.PaymentSchedule.WeeklySchedule.SUNDAY),
                        BoothRental.PaymentSchedule.WEEKLY(BoothRental.PaymentSchedule.WeeklySchedule.MONDAY),
                        BoothRental.PaymentSchedule.WEEKLY(BoothRental.PaymentSchedule.WeeklySchedule.TUESDAY),
                        BoothRental.PaymentSchedule.WEEKLY(BoothRental.PaymentSchedule.WeeklySchedule.WEDNESDAY),
                        BoothRental.PaymentSchedule.WEEKLY(BoothRental.PaymentSchedule.WeeklySchedule.THURSDAY),
                        BoothRental.PaymentSchedule.WEEKLY(BoothRental.PaymentSchedule.WeeklySchedule.FRIDAY),
                        BoothRental.PaymentSchedule.WEEKLY(BoothRental.PaymentSchedule.WeeklySchedule.SATURDAY),
                    ),

                BoothRental.PaymentFrequency.BI_WEEKLY to
                    listOf(
                        BoothRental.PaymentSchedule.BI_WEEKLY(BoothRental.PaymentSchedule.BiWeeklySchedule.SUNDAY),
                        BoothRental.PaymentSchedule.BI_WEEKLY(BoothRental.PaymentSchedule.BiWeeklySchedule.MONDAY),
                        BoothRental.PaymentSchedule.BI_WEEKLY(BoothRental.PaymentSchedule.BiWeeklySchedule.TUESDAY),
                        BoothRental.PaymentSchedule.BI_WEEKLY(BoothRental.PaymentSchedule.BiWeeklySchedule.WEDNESDAY),
                        BoothRental.PaymentSchedule.BI_WEEKLY(BoothRental.PaymentSchedule.BiWeeklySchedule.THURSDAY),
                        BoothRental.PaymentSchedule.BI_WEEKLY(BoothRental.PaymentSchedule.BiWeeklySchedule.FRIDAY),
                        BoothRental.PaymentSchedule.BI_WEEKLY(BoothRental.PaymentSchedule.BiWeeklySchedule.SATURDAY),
                    ),

                BoothRental.PaymentFrequency.SEMI_MONTHLY to
                    listOf(
                        BoothRental.PaymentSchedule.SEMI_MONTHLY(BoothRental.PaymentSchedule.SemiMonthlySchedule.FIRST_AND_FIFTEENTH),
                        BoothRental.PaymentSchedule.SEMI_MONTHLY(BoothRental.PaymentSchedule.SemiMonthlySchedule.FIFTH_AND_TWENTIETH),
                        BoothRental.PaymentSchedule.SEMI_MONTHLY(BoothRental.PaymentSchedule.SemiMonthlySchedule.TENTH_AND_TWENTY_FIFTH),
                    ),

                BoothRental.PaymentFrequency.MONTHLY to
                    listOf(
                        BoothRental.PaymentSchedule.MONTHLY(BoothRental.PaymentSchedule.MonthlySchedule.FIRST),
                        BoothRental.PaymentSchedule.MONTHLY(BoothRental.PaymentSchedule.MonthlySchedule.FIFTH),
                        BoothRental.PaymentSchedule.MONTHLY(BoothRental.PaymentSchedule.MonthlySchedule.TENTH),
                        BoothRental.PaymentSchedule.MONTHLY(BoothRental.PaymentSchedule.MonthlySchedule.FIFTEENTH),
                    ),
            )

            // A frequency that has no entry in the map gets an empty list, never null.
            return mapping[frequency] ?: listOf()
        }
    }

    /**
     * Resolves a schedule to display text using this fragment's context. Every case with no match
     * ends as an empty string rather than null.
     */
    fun describeSchedule(
        schedule: BoothRental.PaymentSchedule,
    ): String {
        BoothRentalPaymentScheduleViewEntity(schedule)

        // A detached fragment has no context, so an empty string is returned before any resource
        // lookup.
        val context = context ?: return ""

        // Weekly and bi-weekly cases pass a weekday resource as the argument of a format resource.
        // Semi-monthly and monthly map straight to fixed strings, and UNKNOWN gives null.
        val resource: StringResource? = when (schedule) {
            is BoothRental.PaymentSchedule.WEEKLY -> {
                // The else branch covers any weekday not listed; its null passes through the let
                // below and becomes an empty string at the end.
                val weekday = when (schedule.weekly) {
                    BoothRental.PaymentSchedule.WeeklySchedule.SUNDAY -> StringResource(R.string.weekday_sunday)
                    BoothRental.PaymentSchedule.WeeklySchedule.MONDAY -> StringResource(R.string.weekday_monday)
                    BoothRental.PaymentSchedule.WeeklySchedule.TUESDAY -> StringResource(R.string.weekday_tuesday)
                    BoothRental.PaymentSchedule.WeeklySchedule.WEDNESDAY -> StringResource(R.string.weekday_wednesday)
                    BoothRental.PaymentSchedule.WeeklySchedule.THURSDAY -> StringResource(R.string.weekday_thursday)
                    BoothRental.PaymentSchedule.WeeklySchedule.FRIDAY -> StringResource(R.string.weekday_friday)
                    BoothRental.PaymentSchedule.WeeklySchedule.SATURDAY -> StringResource(R.string.weekday_saturday)
                    else -> null
                }
                // For example, WEEKLY(MONDAY) becomes the weekly description resource with
                // weekday_monday as its argument.
                weekday?.let {
                    StringResource(R.string.view_entity_booth_rental_payment_schedule_description_weekly, it)
                }
            }
            is BoothRental.PaymentSchedule.BI_WEEKLY -> {
                val weekday = when (schedule.biWeekly) {
                    BoothRental.PaymentSchedule.BiWeeklySchedule.SUNDAY -> StringResource(R.string.weekday_sunday)
                    BoothRental.PaymentSchedule.BiWeeklySchedule.MONDAY -> StringResource(R.string.weekday_monday)
                    BoothRental.PaymentSchedule.BiWeeklySchedule.TUESDAY -> StringResource(R.string.weekday_tuesday)
                    BoothRental.PaymentSchedule.BiWeeklySchedule.WEDNESDAY -> StringResource(R.string.weekday_wednesday)
                    BoothRental.PaymentSchedule.BiWeeklySchedule.THURSDAY -> StringResource(R.string.weekday_thursday)
                    BoothRental.PaymentSchedule.BiWeeklySchedule.FRIDAY -> StringResource(R.string.weekday_friday)
                    BoothRental.PaymentSchedule.BiWeeklySchedule.SATURDAY -> StringResource(R.string.weekday_saturday)
                    else -> null
                }
                weekday?.let {
                    StringResource(R.string.view_entity_booth_rental_payment_schedule_description_bi_weekly, it)
                }
            }
            is BoothRental.PaymentSchedule.SEMI_MONTHLY -> {
                when (schedule.semiMonthly) {
                    BoothRental.PaymentSchedule.SemiMonthlySchedule.FIRST_AND_FIFTEENTH ->
                        StringResource(R.string.view_entity_booth_rental_payment_schedule_description_semi_monthly_first_and_fifteenth)
                    BoothRental.PaymentSchedule.SemiMonthlySchedule.FIFTH_AND_TWENTIETH ->
                        StringResource(R.string.view_entity_booth_rental_payment_schedule_description_semi_monthly_fifth_and_twentieth)
                    BoothRental.PaymentSchedule.SemiMonthlySchedule.TENTH_AND_TWENTY_FIFTH ->
                        StringResource(R.string.view_entity_booth_rental_payment_schedule_description_semi_monthly_tenth_and_twenty_fifth)
                    else -> null
                }
            }
            is BoothRental.PaymentSchedule.MONTHLY -> {
                // Monthly choices cover only the four days offered by schedulesByFrequency; any
                // other value maps to null.
                when (schedule.monthly) {
                    BoothRental.PaymentSchedule.MonthlySchedule.FIRST ->
                        StringResource(R.string.view_entity_booth_rental_payment_schedule_description_monthly_first)
                    BoothRental.PaymentSchedule.MonthlySchedule.FIFTH ->
                        StringResource(R.string.view_entity_booth_rental_payment_schedule_description_monthly_fifth)
                    BoothRental.PaymentSchedule.MonthlySchedule.TENTH ->
                        StringResource(R.string.view_entity_booth_rental_payment_schedule_description_monthly_tenth)
                    BoothRental.PaymentSchedule.MonthlySchedule.FIFTEENTH ->
                        StringResource(R.string.view_entity_booth_rental_payment_schedule_description_monthly_fifteenth)
                    else -> null
                }
            }
            is BoothRental.PaymentSchedule.UNKNOWN -> { null }
        }

        // Resource strings are resolved only here, with the context checked above; a null resource
        // yields an empty string.
        return resource?.getString(context) ?: ""
    }

    /**
     * Enums.
     */

    enum class RowId : FormId {
        /**
         * Keys for the four rows; updateEmptyState adds rows under these ids and then finds them
         * again by the same ids, so each must stay unique within the form.
         */
        BOOTH_RENTAL,
        BOOTH_RENTAL_AMOUNT,
        PAYMENT_FREQUENCY,
        PAYMENT_SCHEDULE,
    }
}
