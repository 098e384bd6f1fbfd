/*
 * Sets up the booth rental section of a form and keeps its rows in step: a toggle, an amount, a
 * payment frequency picker and a payment schedule picker. Initial values come from
 * fragment.shopBarberRelation.boothRental, and the last three rows start hidden when there is no
 * booth rental. Setting up the toggle and frequency rows attaches new instances with modes 4 and 5
 * as value change listeners. Mode 4 shows or hides the dependent rows, and mode 5 rebuilds the
 * schedule choices for the chosen frequency. The schedule row reaches the frequency row through
 * the fragment and prefers its current value over the saved one.
 */
package app.mapping2

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.BoothRental
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BoothRentalPaymentFrequencyViewEntity
import com.telviren.mobile.android.telviren.ui.forms.BoothRentalFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow

// mode selects which row this listener sets up, or which value change it handles
class BoothRentalRowListener(
    private val fragment: BoothRentalFormDialogFragment,
    private val mode: Int
) : Row.OnSetupRowListener<Any?>, Row.OnValueChangeListener<Any?> {

    override fun onSetupRow(row: Row<*>) {
        when (mode) {
            0 -> {
                row.setTitle(fragment.getString(R.string.form_booth_rental_row_title_booth_rental))
                // The toggle is on exactly when a booth rental already exists.
                row.value = fragment.shopBarberRelation.boothRental != null
                row.setOnValueChangeListener(BoothRentalRowListener(fragment, 4))
            }
            1 -> {
                row.setTitle(fragment.getString(R.string.placeholder_amount))
                fragment.shopBarberRelation.boothRental?.let { row.value = it.amount.toInt() }
                // The row is hidden, not left out, when there is no booth rental, so the toggle's
                // listener can reveal it later.
                row.setHidden(fragment.shopBarberRelation.boothRental == null)
            }
            2 -> {
                row.setTitle(fragment.getString(R.string.form_booth_rental_row_title_payment_frequency))
                fragment.shopBarberRelation.boothRental?.paymentFrequency?.let { row.value = it }
                row.setHidden(fragment.shopBarberRelation.boothRental == null)
                // Values and titles are built in the same order, so the i-th title labels the i-th
                // frequency.
                val values = arrayOf(BoothRental.PaymentFrequency.WEEKLY, BoothRental.PaymentFrequency.BI_WEEKLY,
                    BoothRental.PaymentFrequency.SEMI_MONTHLY, BoothRental.PaymentFrequency.MONTHLY)
                val titles = values.map {
                    val entity = BoothRentalPaymentFrequencyViewEntity(it)
                    val context = fragment.context
                    // With no attached context, or when the view entity has no description
                    // resource, the title is an empty string instead of null.
                    if (context != null) entity.getDescriptionResource()?.getString(context) ?: "" else ""
                }.toTypedArray()
                (row as? OptionsPickerRow<Any?>)?.setOptions(values, titles)
                // A new frequency must refresh the schedule choices; the mode 5 listener does
                // this.
                row.setOnValueChangeListener(BoothRentalRowListener(fragment, 5))
            }
            else -> {
                row.setTitle(fragment.getString(R.string.form_booth_rental_row_title_payment_schedule))
                fragment.shopBarberRelation.boothRental?.paymentSchedule?.let { row.value = it }
                row.setHidden(fragment.shopBarberRelation.boothRental == null)
                // The cast is to a nullable type, so a missing row or an unset value gives null.
                val frequency = fragment.frequencyRow?.value as BoothRental.PaymentFrequency?
                val savedFrequency = if (frequency == null) {
                    fragment.shopBarberRelation.boothRental?.paymentFrequency
                } else {
                    null
                }
                val schedules = if (frequency != null) {
                    BoothRentalFormDialogFragment.schedulesByFrequency(frequency).toTypedArray()
                } else if (savedFrequency != null) {
                    BoothRentalFormDialogFragment.schedulesByFrequency(savedFrequency).toTypedArray()
                } else {
                    // With no frequency from either source, the picker gets empty arrays and
                    // offers no choices.
                    arrayOf<BoothRental.PaymentSchedule>()
                }
                val titles = schedules.map { fragment.describeSchedule(it) }.toTypedArray()
                (row as? OptionsPickerRow<Any?>)?.setOptions(schedules, titles)
            }
        }
    }

    /**
     * Mode 4 is the toggle; every other mode is handled as a frequency change.
     */
    override fun onValueChanged(row: Row<*>) {
        when (mode) {
            // A null toggle value leaves visibility unchanged; true shows the amount, frequency
            // and schedule rows, and false hides them.
            4 -> {
                (row.value as Boolean?)?.let { fragment.amountRow?.setHidden(!it) }
                (row.value as Boolean?)?.let { fragment.frequencyRow?.setHidden(!it) }
                (row.value as Boolean?)?.let { fragment.scheduleRow?.setHidden(!it) }
            }
            else -> {
                // The cast is non-null, so this branch expects a chosen frequency; a null value
                // throws.
                val frequency = row.value as BoothRental.PaymentFrequency
                val schedules = BoothRentalFormDialogFragment.schedulesByFrequency(frequency).toTypedArray()
                val titles = schedules.map { fragment.describeSchedule(it) }.toTypedArray()
                // The old schedule is cleared and the view refreshed before the new options go in,
                // so a schedule from the previous frequency does not stay selected.
                fragment.scheduleRow?.value = null
                fragment.scheduleRow?.refreshView()
                fragment.scheduleRow?.setOptions(schedules, titles)
            }
        }
    }
}
