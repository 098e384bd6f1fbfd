/*
 * Sets up and reacts to the rows of the create-availability-timeframe form dialog, with one
 * listener class whose integer kind picks the behavior. During setup, several kinds install a new
 * listener of another kind as the row's change handler: 6 leads to 3, 8 to 1, 9 to 5, 10 to 14, 11
 * to 2 and 12 to 4. The change handlers show or hide the time interval, recurring end date and
 * recurring dates rows, and they move the allowed range of the end date. Each then asks the
 * fragment to refresh its summary, and also its recurring dates when the recurrence changed. Every
 * row and value they touch is held by the shared fragment.
 */
package app.mapping2

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.forms.CreateAvailabilityTimeframeFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DateRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.MultiplePillPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

// The kind selects which form row this listener sets up or reacts to.
class CreateTimeframeRowListener(
    val fragment: CreateAvailabilityTimeframeFormDialogFragment,
    val kind: Int
) : Row.OnSetupRowListener<Any?>, Row.OnValueChangeListener<Any?> {

    /**
     * Each kind handles a row that onSetupRow wired up; kind 14, and any other kind not matched,
     * falls through to the else branch for the recurring interval picker.
     */
    override fun onValueChanged(row: Row<*>) {
        when (kind) {
            1 -> {
                // All-day switch hides the time interval row
                val value = row.getValue() as Boolean?
                if (value != null) {
                    // True hides the time row and false shows it; a null value leaves its
                    // visibility unchanged, but the summary is still refreshed.
                    fragment.timeIntervalRow.setHidden(value)
                }
                fragment.updateSummary()
            }
            2 -> {
                // Recurring end date changed
                val recurringDatesRow = fragment.recurringDatesRow
                val hidden: Boolean
                if (row.getValue() != null) {
                    val interval = fragment.recurringIntervalRow.value
                    // The dates row stays hidden unless both an end date is set and the interval
                    // is non-zero, so an end date combined with the zero "never" interval still
                    // keeps it hidden.
                    hidden = interval == null || (interval as Duration).isZero()
                } else {
                    hidden = true
                }
                recurringDatesRow.setHidden(hidden)
                fragment.updateRecurringDates()
                fragment.updateSummary()
            }
            3 -> {
                // Date changed: move the allowed range of the recurring end date
                fragment.updateRecurringDates()
                fragment.updateSummary()
                // A cleared date falls back to today and a missing interval to zero, so the range
                // below is never computed from null.
                val date = row.getValue() as LocalDate? ?: LocalDate.now()
                val interval = fragment.recurringIntervalRow.value as Duration? ?: Duration.zero()
                // The earliest end date is the chosen date plus one interval, so a 2-week interval
                // puts the minimum 14 days after it; the latest is one year after the chosen date.
                fragment.recurringEndDateRow.setMinDate(date.plusDays(interval.totalIn(Duration.Unit.DAY).toLong()))
                fragment.recurringEndDateRow.setMaxDate(date.plusYears(1))
            }
            4 -> fragment.updateSummary()
            5 -> fragment.updateSummary()
            else -> {
                // Recurring interval changed
                val date = fragment.selectedDate
                val recurringEndDateRow = fragment.recurringEndDateRow
                val value = row.getValue() as Duration?
                var hidden = true
                // A null interval counts as zero here, so the end date row is shown only for a
                // real non-zero interval.
                recurringEndDateRow.setHidden(value?.isZero() ?: true)
                val value1 = row.getValue() as Duration?
                fragment.recurringEndDateRow.setMinDate(date.plusDays(value1?.totalIn(Duration.Unit.DAY)?.toLong() ?: 0L))
                // With the line above, the end date ranges from the fragment's selected date plus
                // one interval to one year after that date. A null interval leaves the minimum at
                // the selected date itself.
                fragment.recurringEndDateRow.setMaxDate(date.plusYears(1))
                val recurringDatesRow = fragment.recurringDatesRow
                val value2 = row.getValue() as Duration?
                if (value2 != null && !value2.isZero()) {
                    // As in kind 2, the dates row needs an existing end date, so switching back to
                    // "never" hides both the end date row and the dates row.
                    if (fragment.recurringEndDateRow.value != null) {
                        hidden = false
                    }
                }
                recurringDatesRow.setHidden(hidden)
                fragment.updateRecurringDates()
                fragment.updateSummary()
            }
        }
    }

    /**
     * Kinds that need a change handler register a fresh listener whose kind selects a branch of
     * onValueChanged.
     */
    override fun onSetupRow(row: Row<*>) {
        when (kind) {
            0 -> row.setTitle(fragment.getString(R.string.form_availability_timeframe_section_header_date))
            6 -> row.setOnValueChangeListener(CreateTimeframeRowListener(fragment, 3))
            7 -> row.setTitle(fragment.getString(R.string.form_availability_timeframe_section_header_time))
            8 -> {
                row.setTitle(fragment.getString(R.string.form_availability_timeframe_title_all_day))
                row.setValue(false)
                row.setOnValueChangeListener(CreateTimeframeRowListener(fragment, 1))
            }
            9 -> {
                row.setTitle(fragment.getString(R.string.placeholder_time))
                // Show the barber's time zone when it differs from the device's
                if (fragment.barber.address != null && !DateUtils.haveSameZoneName(fragment.barber.address.timeZone, ZoneId.systemDefault())) {
                    row.setSubtitle(fragment.getString(R.string.form_availability_timeframe_hint_time, fragment.barber.address.timeZone.getDisplayName(TextStyle.SHORT, Locale.US)))
                } else {
                    row.setSubtitle(null)
                }
                row.setOnValueChangeListener(CreateTimeframeRowListener(fragment, 5))
            }
            10 -> {
                row.setTitle(fragment.getString(R.string.placeholder_recurring_interval))
                // Options pair with titles by index, 14 of each: zero, one day, then 1 to 12
                // weeks, against never, day, week, then 2 to 12 weeks with the count passed as a
                // format argument.
                val durations = ArrayList<Duration>()
                durations.add(Duration.zero())
                durations.add(Duration(1, Duration.Unit.DAY))
                for (weeks in 1 until 13) {
                    durations.add(Duration(weeks, Duration.Unit.WEEK))
                }
                val titles = ArrayList<String>()
                titles.add(fragment.getString(R.string.form_availability_timeframe_title_recurring_interval_never))
                titles.add(fragment.getString(R.string.form_availability_timeframe_title_recurring_interval_day))
                titles.add(fragment.getString(R.string.form_availability_timeframe_title_recurring_interval_week))
                for (weeks in 2 until 13) {
                    titles.add(fragment.getString(R.string.form_availability_timeframe_title_recurring_interval_weeks, weeks))
                }
                // The cast throws if this kind is ever set on a row that is not an options picker.
                val optionsPickerRow = row as OptionsPickerRow<*>
                optionsPickerRow.setOptions(durations.toTypedArray(), titles.toTypedArray())
                // Zero ("never") is the starting choice, which fits the end date row starting
                // hidden.
                row.setValue(Duration.zero())
                row.setOnValueChangeListener(CreateTimeframeRowListener(fragment, 14))
            }
            11 -> {
                row.setTitle(fragment.getString(R.string.placeholder_recurring_end_date))
                row.setHidden(true)
                val dateRow = row as DateRow
                // Until a date is chosen, the range runs from tomorrow to one year from today;
                // kinds 3 and 14 later replace it with bounds relative to the chosen date.
                dateRow.setMinDate(LocalDate.now().plusDays(1))
                dateRow.setMaxDate(LocalDate.now().plusYears(1))
                row.setOnValueChangeListener(CreateTimeframeRowListener(fragment, 2))
            }
            12 -> {
                row.setHidden(true)
                // Unlike the hard casts above, a row of another type is tolerated here and only
                // misses its empty-state text.
                val multiplePillPickerRow = row as? MultiplePillPickerRow<*>
                if (multiplePillPickerRow != null) {
                    multiplePillPickerRow.emptyStateText = fragment.getString(R.string.form_row_pill_picker_empty_title_dates)
                    multiplePillPickerRow.refreshView()
                }
                row.setOnValueChangeListener(CreateTimeframeRowListener(fragment, 4))
            }
            else -> {
                // Ordinal 0 picks the block title and 1 the open title; any other ordinal leaves
                // the title untouched, while the hint subtitle is set either way.
                val ordinal = fragment.availabilityTimeframeType.ordinal
                if (ordinal == 0) {
                    row.setTitle(fragment.getString(R.string.form_availability_timeframe_title_block_timeframe))
                } else if (ordinal == 1) {
                    row.setTitle(fragment.getString(R.string.form_availability_timeframe_title_open_timeframe))
                }
                row.setSubtitle(fragment.getString(R.string.form_availability_timeframe_hint_title))
            }
        }
    }
}
