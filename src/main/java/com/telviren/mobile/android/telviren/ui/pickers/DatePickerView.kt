/*
 * A three-column picker for day, month and year, bounded by minDate and maxDate. Each picker holds
 * display strings, and a selected index plus the matching first* offset gives the real value.
 * Changes run downward. populateYears rebuilds the years and calls setYear. setYear rebuilds that
 * year's months, clipped to the bounds, and calls setMonth. setMonth rebuilds the month's days,
 * clipped likewise, and calls setDay, which writes date. Each picker listener enters this chain at
 * its own level through the companion functions.
 */
package com.telviren.mobile.android.telviren.ui.pickers

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.widgets.Picker
import com.telviren.mobile.android.telviren.utils.DateRange
import com.telviren.mobile.android.telviren.utils.DateUtils
import java.text.DateFormatSymbols
import java.time.LocalDate

class DatePickerView(context: Context, attributes: AttributeSet?) :
    LinearLayout(context, attributes),
    XMLView {

    /**
     * The year at option index 0, so selectedYear is firstYear plus the index. firstMonth and
     * firstDay work the same way, and they are reset to 0 when their range is empty.
     */
    var firstYear = 0

    var firstMonth = 0

    var firstDay = 0

    @BindView(R.id.picker_view_date_day_picker)
    lateinit var dayPicker: Picker

    @BindView(R.id.picker_view_date_month_picker)
    lateinit var monthPicker: Picker

    @BindView(R.id.picker_view_date_year_picker)
    lateinit var yearPicker: Picker

    /**
     * Changing either bound reruns the whole chain, which clamps the current selection into the
     * new range.
     */
    var minDate: LocalDate = LocalDate.now().minusYears(100)
        set(value) {
            field = value
            populateYears()
        }

    var maxDate: LocalDate = LocalDate.now().plusYears(100)
        set(value) {
            field = value
            populateYears()
        }

    // Written directly by the pickers so that picking a value does not repopulate them
    private var date: LocalDate = LocalDate.now()

    /**
     * Setting runs the chain, which clamps each part into the bounds and rewrites date from the
     * pickers. A date past maxDate therefore reads back no later than maxDate.
     */
    var selectedDate: LocalDate
        get() = date
        set(value) {
            date = value
            populateYears()
        }

    private val selectedDay: Int
        get() = firstDay + dayPicker.selectedOption

    private val selectedMonth: Int
        get() = firstMonth + monthPicker.selectedOption

    private val selectedYear: Int
        get() = firstYear + yearPicker.selectedOption

    constructor(context: Context) : this(context, null)

    /**
     * update() must come first because it inflates and binds the lateinit pickers. The property
     * defaults are already set here, and their setters do not run for them.
     */
    init {
        update()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        populateYears()
        // The listener's value is the new option index. The companion functions add the offset to
        // turn it into a real value.
        yearPicker.setOnValueChangedListener { _, _, value -> onYearChanged(this, value) }
        monthPicker.setOnValueChangedListener { _, _, value -> onMonthChanged(this, value) }
        dayPicker.setOnValueChangedListener { _, _, value -> onDayChanged(this, value) }
    }

    fun populateYears() {
        val startYear = minDate.year
        val endYear = maxDate.year
        // With the default bounds of 100 years either side, this gives 201 entries. If maxDate's
        // year is before minDate's year, the size is negative and MutableList throws.
        val data = MutableList(endYear - startYear + 1) { "" }
        var index = 0
        firstYear = startYear
        for (year in startYear..endYear) {
            data[index++] = year.toString()
        }
        yearPicker.options = data

        // Re-selects the year of the current date, which is clamped if it falls outside the new
        // list.
        setYear(selectedDate.year)
    }

    override fun update() {
        inflate(context, R.layout.picker_view_date, this)
        ButterKnife.bind(this)
    }

    private fun setDay(day: Int) {
        // Update day picker
        val firstDayOption = firstDay
        // Values outside the options are clamped to the ends. With days 1 to 31 and firstDay 1,
        // day 35 selects index 30.
        val lastDayOption = firstDayOption + dayPicker.options.size - 1
        when {
            day > lastDayOption -> {
                dayPicker.selectedOption = lastDayOption - firstDay
            }
            day < firstDayOption -> {
                dayPicker.selectedOption = firstDayOption - firstDay
            }
            else -> {
                dayPicker.selectedOption = day - firstDay
            }
        }

        // Set day of date
        date = LocalDate.of(selectedYear, selectedMonth, selectedDay)
    }

    private fun setMonth(month: Int) {
        // Update month picker
        val firstMonthOption = firstMonth
        val lastMonthOption = firstMonthOption + monthPicker.options.size - 1
        when {
            month > lastMonthOption -> {
                monthPicker.selectedOption = lastMonthOption - firstMonth
            }
            month < firstMonthOption -> {
                monthPicker.selectedOption = firstMonthOption - firstMonth
            }
            else -> {
                monthPicker.selectedOption = month - firstMonth
            }
        }

        val startOfMonth = LocalDate.of(selectedYear, selectedMonth, 1)
        val endOfMonth = startOfMonth.withDayOfMonth(startOfMonth.lengthOfMonth())
        val monthRange = DateRange(startOfMonth, endOfMonth)

        // A null intersection, meaning the month lies outside the bounds, leaves the day picker
        // empty.
        val intersection = DateUtils.intersection(DateRange(minDate, maxDate), monthRange)
        val selectedDayOfMonth = selectedDate.dayOfMonth
        intersection?.let { range: DateRange ->
            // Set days for month
            val minDay = range.start.dayOfMonth
            val maxDay = range.end.dayOfMonth
            val data = MutableList(maxDay - minDay + 1) { "" }
            var index = 0
            for (day in minDay..maxDay) {
                data[index++] = day.toString()
            }
            firstDay = minDay
            dayPicker.options = data

            // Set day of date for the day that was set if it exists in the new range
            setDay(
                when {
                    // Only the upper end is handled here, so moving from day 31 to a 30-day month
                    // picks 30. A day below the first option is clamped by setDay.
                    selectedDayOfMonth > maxDay -> maxDay
                    else -> selectedDayOfMonth
                }
            )
        } ?: run {
            // date is not updated on this path.
            dayPicker.options = emptyList()
            firstDay = 0
        }
    }

    private fun setYear(year: Int) {
        // Update year picker
        val firstYearOption = firstYear
        val lastYearOption = firstYearOption + yearPicker.options.size - 1
        when {
            year > lastYearOption -> {
                yearPicker.selectedOption = lastYearOption - firstYear
            }
            year < firstYearOption -> {
                yearPicker.selectedOption = firstYearOption - firstYear
            }
            else -> {
                yearPicker.selectedOption = year - firstYear
            }
        }

        // Uses selectedYear as read back from the picker after clamping, not the year argument.
        val startOfYear = LocalDate.of(selectedYear, 1, 1)
        val endOfYear = startOfYear.withDayOfYear(startOfYear.lengthOfYear())
        val monthRange = DateRange(startOfYear, endOfYear)

        DateUtils.intersection(DateRange(minDate, maxDate), monthRange)?.let { range: DateRange ->
            // Set months for year
            val startMonth = range.start.monthValue
            val lastMonth = range.end.monthValue
            val data = MutableList(lastMonth - startMonth + 1) { "" }
            var index = 0
            // DateFormatSymbols gives month names in the default locale, with index 0 as January.
            // If the bounds cut the year to months 3 to 10, the slice takes indices 2 through 9:
            // eight names, with firstMonth set to 3.
            DateFormatSymbols().months.slice((startMonth - 1) until lastMonth).forEach {
                data[index++] = it
            }
            firstMonth = startMonth
            monthPicker.options = data

            // Set month and day of date for the month and day that were set if they exist in the new range
            setMonth(selectedDate.monthValue)
        } ?: run {
            monthPicker.options = emptyList()
            firstMonth = 0
        }
    }

    companion object {
        /**
         * Each function turns a picker index into a value by adding the view's offset.
         */
        fun onYearChanged(view: DatePickerView, value: Int) {
            view.setYear(view.firstYear + value)
        }

        fun onDayChanged(view: DatePickerView, value: Int) {
            view.setDay(view.firstDay + value)
        }

        fun onMonthChanged(view: DatePickerView, value: Int) {
            view.setMonth(view.firstMonth + value)
        }
    }
}
