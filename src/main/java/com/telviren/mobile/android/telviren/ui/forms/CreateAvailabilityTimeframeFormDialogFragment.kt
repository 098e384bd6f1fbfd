/*
 * Presents a form dialog for creating an availability timeframe of one type for one barber,
 * optionally repeated across a set of chosen dates. updateEmptyState builds the title, date and
 * time sections, caches each row in a field and renders the first summary. updateRecurringDates
 * and updateSummary recompute the recurring date pills and the summary text from the current row
 * values. clearForm validates those values, packs them into a JSON-backed AvailabilityTimeframe
 * and sends it with the list of dates to AvailabilityService, then shows the outcome and tracks an
 * analytics event on success. The type and barber must be set before the form is built, since
 * getTitle, the summary button and the submit all read them.
 */
package com.telviren.mobile.android.telviren.ui.forms

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.events.CreateAvailabilityTimeframeEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.TimeInterval
import com.telviren.mobile.android.telviren.api.services.AvailabilityService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CalendarRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DateRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.MultiplePillPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TimeIntervalRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.utils.Loadable
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat
import icepick.State
import app.mapping2.CreateTimeframeRowListener
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Collections
import javax.inject.Inject

class CreateAvailabilityTimeframeFormDialogFragment : FormDialogFragment() {

    /** Injected dependencies */
    @Inject
    internal lateinit var availabilityService: AvailabilityService

    /** State */
    @State
    internal lateinit var availabilityTimeframeType: AvailabilityTimeframe.Type

    /**
     * Icepick saves and restores this with the fragment's instance state; its address time zone
     * sets the start-of-day instant and the timeZone id that are sent.
     */
    @State
    internal lateinit var barber: Barber

    /** Rows */
    lateinit var titleRow: TextRow
    /**
     * Each row field is assigned in updateEmptyState right after its section is added, so reading
     * one before that throws UninitializedPropertyAccessException.
     */
    lateinit var calendarRow: CalendarRow
    lateinit var allDayRow: SwitchRow
    lateinit var timeIntervalRow: TimeIntervalRow
    lateinit var recurringIntervalRow: OptionsPickerRow<Duration>
    lateinit var recurringEndDateRow: DateRow
    lateinit var recurringDatesRow: MultiplePillPickerRow<LocalDate>

    /**
     * Picks the navigation title by timeframe type; any type other than BLOCK or OPEN yields an
     * empty title.
     */
    override fun getTitle(): String =
        when (availabilityTimeframeType) {
            AvailabilityTimeframe.Type.BLOCK -> getString(R.string.form_availability_timeframe_navigation_title_create_block_timeframe)
            AvailabilityTimeframe.Type.OPEN -> getString(R.string.form_availability_timeframe_navigation_title_create_open_timeframe)
            else -> ""
        }

    /**
     * Injects dependencies first so availabilityService is set before any submit, hides the
     * generic save action in favour of the summary view's button, then builds the sections; each
     * row receives a CreateTimeframeRowListener bound to this fragment with its own number.
     */
    override fun updateEmptyState() {
        App.appComponent.inject(this)

        showSaveAction = false
        showSummary = true

        when (availabilityTimeframeType) {
            AvailabilityTimeframe.Type.BLOCK -> {
                summaryView.setSaveButtonTitle(getString(R.string.form_availability_timeframe_summary_button_block))
            }

            AvailabilityTimeframe.Type.OPEN -> {
                summaryView.setSaveButtonTitle(getString(R.string.form_availability_timeframe_summary_button_open))
            }

            else -> {}
        }

        // Each row is looked up by its RowId only after its section has been added, then cast back
        // to its concrete type for the field.
        val title = Section.Builder(SectionId.TITLE.id).apply {
            val title = TextRow(RowId.TITLE.id, CreateTimeframeRowListener(this@CreateAvailabilityTimeframeFormDialogFragment, 13))
            addRow(title)
        }
            .section
        addSection(title)
        titleRow = findRow(RowId.TITLE.id) as TextRow

        val date = Section.Builder(SectionId.DATE.id).apply {
            section.header = SectionHeader(CreateTimeframeRowListener(this@CreateAvailabilityTimeframeFormDialogFragment, 0))
            val date =
                CalendarRow(RowId.DATE.id, CreateTimeframeRowListener(this@CreateAvailabilityTimeframeFormDialogFragment, 6))
            addRow(date)
        }
            .section
        addSection(date)
        calendarRow = findRow(RowId.DATE.id) as CalendarRow

        // The time section holds the all-day switch, the start/end interval and the three
        // recurrence rows, in that display order.
        val time = Section.Builder(SectionId.TIME.id).apply {
            section.header = SectionHeader(CreateTimeframeRowListener(this@CreateAvailabilityTimeframeFormDialogFragment, 7))
            val allDay =
                SwitchRow(RowId.ALL_DAY.id, CreateTimeframeRowListener(this@CreateAvailabilityTimeframeFormDialogFragment, 8))
            addRow(allDay)
            val timeInterval = TimeIntervalRow(
                RowId.TIME_INTERVAL.id, CreateTimeframeRowListener(this@CreateAvailabilityTimeframeFormDialogFragment, 9)
            )
            addRow(timeInterval)
            val recurringInterval =
                OptionsPickerRow<Duration>(
                    RowId.RECURRING_INTERVAL.id, CreateTimeframeRowListener(this@CreateAvailabilityTimeframeFormDialogFragment, 10)
                )
            addRow(recurringInterval)
            val recurringEndDate =
                DateRow(
                    RowId.RECURRING_END_DATE.id, CreateTimeframeRowListener(this@CreateAvailabilityTimeframeFormDialogFragment, 11)
                )
            addRow(recurringEndDate)
            val recurringDates =
                MultiplePillPickerRow<LocalDate>(
                    RowId.RECURRING_DATES.id, CreateTimeframeRowListener(this@CreateAvailabilityTimeframeFormDialogFragment, 12)
                )
            addRow(recurringDates)
        }
            .section
        addSection(time)
        allDayRow = findRow(RowId.ALL_DAY.id) as SwitchRow
        timeIntervalRow = findRow(RowId.TIME_INTERVAL.id) as TimeIntervalRow
        recurringIntervalRow = findRow(RowId.RECURRING_INTERVAL.id) as OptionsPickerRow<Duration>
        recurringEndDateRow = findRow(RowId.RECURRING_END_DATE.id) as DateRow
        recurringDatesRow = findRow(RowId.RECURRING_DATES.id) as MultiplePillPickerRow<LocalDate>

        // Renders the initial summary from the rows' starting values.
        updateSummary()
    }

    /**
     * Validates the rows in order and stops at the first failure with an error message; only when
     * every check passes does it build the timeframe and call the service.
     */
    override fun clearForm() {
        // Gather
        val selectedDate = calendarRow.value

        if (selectedDate == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_date)))
            return
        }

        // Reads the computed properties once into locals so the null checks smart-cast them to
        // Int.
        val startMinutes = startMinutes
        if (startMinutes == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_time)))
            return
        }

        val endMinutes = endMinutes
        if (endMinutes == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_time)))
            return
        }

        // Equal times are rejected too, so a zero-length interval is never sent; all-day gives 0
        // and 1439, which passes.
        if (startMinutes >= endMinutes) {
            showError(AppError.fromMessage(getString(R.string.error_invalid_start_end_time)))
            return
        }

        val dates = arrayListOf<LocalDate>()
        val recurringInterval = recurringIntervalRow.value
        val recurringEndDate = recurringEndDateRow.value
        // Without a non-zero recurrence interval only the calendar date is sent; with one, the end
        // date must be set and the dates sent are the chosen pills in ascending order, which need
        // not include the calendar date itself.
        if (recurringInterval == null || recurringInterval.isZero()) {
            dates.add(selectedDate)
        } else {
            if (recurringEndDate == null) {
                showError(AppError.fromMessage(getString(R.string.error_required_recurring_end_date)))
                return
            }
            dates.addAll(recurringDatesRow.selectedValues.sorted())
        }
        // Reached when recurrence is on but no pill is selected.
        if (dates.isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_dates)))
            return
        }
        val timeInterval = TimeInterval(startMinutes, endMinutes)
        val finalTitle = titleRow.value

        // Use
        val date = selectedDate.atStartOfDay(barber.address.timeZone)
        val timeZone = barber.address.timeZone
        val timeframeJson = JsonObject().apply {
            addProperty("_id", "")
            addProperty("barber", barber.id)
            addProperty("type", availabilityTimeframeType.value)
            addProperty("timeZone", timeZone.id)
            addProperty("date", date.toString())
            add("time", timeInterval.toJson())
            // The title property is left out entirely when the title row has no value.
            if (finalTitle != null) {
                addProperty("title", finalTitle)
            }
        }
        val timeframe = AvailabilityTimeframe(timeframeJson)

        // One template timeframe is sent with the whole date list, so the service gets a single
        // call however many dates there are.
        availabilityService.createTimeframe(
            timeframe,
            dates,
            object : ApiCallback<AvailabilityTimeframe> {
                // A non-empty timeframeId on the result selects the single-creation message,
                // otherwise the multiple-creation one; analytics is nullable, so tracking is
                // skipped when it is absent.
                override fun onSuccess(result: AvailabilityTimeframe) {
                    showSuccess(
                        if (result.timeframeId.isNotEmpty()) {
                            getString(R.string.form_availability_timeframe_create_success_single)
                        } else {
                            getString(R.string.form_availability_timeframe_create_success_multiple)
                        }
                    )
                    analytics?.track(
                        CreateAvailabilityTimeframeEvent(
                            result
                        )
                    )
                }

                // API failures are converted to an AppError and shown; nothing is retried.
                override fun onError(error: ApiError) {
                    showError(AppError.fromApiError(error))
                }
            }
        )
    }

    /**
     * Rebuilds the pill options from the calendar date up to the recurrence end date, stepping by
     * the chosen interval through DateUtils.datesBetween. When the interval is missing or zero, or
     * no end date is set, it empties the options and still sets the row to LOADED.
     */
    fun updateRecurringDates() {
        recurringIntervalRow.value.let {
            if (it == null || it.isZero()) {
                recurringDatesRow.setOptions(arrayOf(), arrayOf())
                recurringDatesRow.setState(Loadable.State.LOADED)
                return
            }
        }

        // Starts from today when the calendar row is empty.
        val startDate: LocalDate = selectedDate
        recurringEndDateRow.value.let {
            if (it == null) {
                recurringDatesRow.setOptions(arrayOf(), arrayOf())
                recurringDatesRow.setState(Loadable.State.LOADED)
                return
            }
        }

        val endDate: LocalDate = recurringEndDateRow.value
        val interval: Duration = recurringIntervalRow.value

        val datesFound =
            DateUtils.datesBetween(startDate, endDate, interval)
        // Each option's label is its date in M/d/yy form, built in the same order, so values and
        // labels share an index.
        val optionTitles = datesFound.map {
            it.format(DateTimeFormatter.ofPattern("M/d/yy"))
        }
        recurringDatesRow.setOptions(
            datesFound.toTypedArray(),
            optionTitles.toTypedArray()
        )
        recurringDatesRow.refreshView()
        recurringDatesRow.setState(Loadable.State.LOADED)
    }

    /**
     * Falls back to today so the summary and recurrence work before a date is picked; clearForm
     * reads calendarRow.value directly and therefore still requires a real date.
     */
    val selectedDate: LocalDate
        get() = calendarRow.value ?: LocalDate.now()

    /**
     * All-day overrides the interval row and starts at minute 0; otherwise this is the interval's
     * start, or null when no interval is set.
     */
    val startMinutes: Int?
        get() {
            if (allDayRow.value) {
                return 0
            }
            return timeIntervalRow.value?.start
        }

    /**
     * All-day ends one minute before a full day: 1440 - 1 = 1439, which is 23:59, so the timeframe
     * stays within its single date.
     */
    val endMinutes: Int?
        get() {
            if (allDayRow.value) {
                val oneDayInMinutes = Duration(1, Duration.Unit.DAY).totalIn(Duration.Unit.MINUTE)
                return (oneDayInMinutes - 1).toInt()
            }
            return timeIntervalRow.value?.end
        }

    /**
     * Builds the summary title, subtitle and invalid flag from the current rows and pushes them to
     * summaryView; it can run with incomplete input, using today and leaving out missing times.
     */
    fun updateSummary() {
        val selectedDate = selectedDate
        val startMinutes = startMinutes
        val endMinutes = endMinutes

        var summaryTitle: String = selectedDate.format(DateTimeFormatter.ofPattern("M/d/yy"))
        var summarySubtitle: String? = null
        var invalid = false

        // isZero() == false holds only when an interval is set and non-zero; if no pills are
        // chosen, the single-date title stays.
        if (recurringIntervalRow.value?.isZero() == false) {
            recurringDatesRow.selectedValues.let {
                if (it.isNotEmpty()) {
                    val selected = arrayListOf<LocalDate>().apply {
                        addAll(recurringDatesRow.selectedValues)
                        Collections.sort(this)
                    }

                    // Title
                    summaryTitle = selected[0].format(DateTimeFormatter.ofPattern("M/d/yy"))
                    if (selected.size > 1) {
                        summaryTitle += " - ${selected.last().format(
                            DateTimeFormatter.ofPattern("M/d/yy")
                        )}"
                    }

                    // Subtitle
                    summarySubtitle = "${selectedDate.format(
                        DateTimeFormatter.ofPattern(
                            "E"
                        )
                    )} (x${selected.size})"
                }
            }
        }

        // With no start time the subtitle is left untouched; with a start but no end, only the
        // start time is shown.
        startMinutes?.let { start ->
            var time =
                TimeFormat.formatTimeOfDay(
                    start,
                    TimeFormat.Style.SHORT
                )
            endMinutes?.let { end ->
                time += " - ${TimeFormat.formatTimeOfDay(
                    end,
                    TimeFormat.Style.SHORT
                )}"

                val oneDayInMinutes =
                    Duration(1, Duration.Unit.DAY).totalIn(Duration.Unit.MINUTE)
                // Start 0 with a span of 1439 minutes, which is exactly what the all-day switch
                // produces, is shown as the all-day text instead of a range.
                if (start == 0 && (end - start) == (oneDayInMinutes - 1)) {
                    time = getString(R.string.form_availability_timeframe_summary_subtitle_all_day)
                }

                // An end at or past 1440 minutes replaces the time text and is passed to the
                // summary view as invalid.
                if (end >= oneDayInMinutes) {
                    invalid = true
                    time =
                        getString(R.string.form_availability_timeframe_summary_subtitle_invalid)
                }
            }

            // Prefixes the recurring subtitle if one was built, otherwise the abbreviated weekday,
            // giving for example "Tue, " followed by the time.
            summarySubtitle = (summarySubtitle ?: selectedDate.format(DateTimeFormatter.ofPattern("E"))) + ", " + time
        }

        // When there is no start time and no recurring subtitle, the full weekday name is shown
        // instead.
        summaryView.updateSummary(
            summaryTitle,
            summarySubtitle ?: selectedDate.format(DateTimeFormatter.ofPattern("EEEE")),
            invalid
        )
    }

    /**
     * Section identifiers handed to Section.Builder through their FormId id.
     */
    enum class SectionId : FormId {
        TITLE,
        DATE,
        TIME
    }

    /**
     * Row identifiers used both when each row is created and when findRow fetches it back, so the
     * two uses must name the same constant.
     */
    enum class RowId : FormId {
        TITLE,
        DATE,
        ALL_DAY,
        TIME_INTERVAL,
        RECURRING_INTERVAL,
        RECURRING_END_DATE,
        RECURRING_DATES
    }
}
