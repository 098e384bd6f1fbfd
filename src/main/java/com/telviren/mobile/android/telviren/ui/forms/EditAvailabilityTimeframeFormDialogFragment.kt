/*
 * Builds an edit form for one availability timeframe or its recurring series, then validates the
 * entered times and sends them with a PUT request. updateEmptyState injects dependencies, adds a
 * title section and a time section, and stores the created rows in lateinit fields. clearForm
 * reads those fields, so updateEmptyState must run first. The recurring flag picks both the dialog
 * title and whether the request targets the whole series or the single timeframe. Results come
 * back through API callbacks that call showMessage or showError.
 */
package com.telviren.mobile.android.telviren.ui.forms

import com.google.gson.JsonObject
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.events.CreateAvailabilityTimeframeEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.ApiMethod
import com.telviren.mobile.android.telviren.api.models.AvailabilityTimeframe
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.TimeInterval
import com.telviren.mobile.android.telviren.api.services.AvailabilityService
import com.telviren.mobile.android.telviren.api.services.AvailabilityUpdateTimeframeCallback
import com.telviren.mobile.android.telviren.api.services.AvailabilityUpdateTimeframesCallback
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TimeIntervalRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader
import com.telviren.mobile.android.telviren.utils.Duration
import icepick.State
import javax.inject.Inject
import app.mapping2.EditTimeframeRowListener

class EditAvailabilityTimeframeFormDialogFragment : FormDialogFragment() {

    enum class SectionId : FormId { TITLE, TIME }

    enum class RowId : FormId { TITLE, ALL_DAY, TIME_INTERVAL }

    @JvmField @State var barber: Barber? = null

    @Inject lateinit var availabilityService: AvailabilityService

    /**
     * Must be assigned before clearForm runs; it supplies recurringId for series edits and
     * timeframeId for single edits.
     */
    lateinit var availabilityTimeframe: AvailabilityTimeframe

    /**
     * When true, the form edits every timeframe sharing the recurring id instead of one timeframe.
     */
    @JvmField var recurring: Boolean = false

    /**
     * These three row fields are set only in updateEmptyState; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var allDayRow: SwitchRow

    lateinit var timeIntervalRow: TimeIntervalRow

    lateinit var titleRow: TextRow

    override fun clearForm() {
        val title: String? = titleRow.value

        // Times are minutes from midnight; all day forces 0, otherwise a missing interval yields
        // null and stops submission.
        val startTime: Int? = if (allDayRow.value) 0 else timeIntervalRow.value?.start
        if (startTime == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_time)))
            return
        }

        // An all-day timeframe ends on the last minute of the day
        val endTime: Int? = if (allDayRow.value) Duration(1, Duration.Unit.DAY).totalIn(Duration.Unit.MINUTE) - 1
        else timeIntervalRow.value?.end
        // If a day converts to 1440 minutes, an all-day end is 1439.
        if (endTime == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_time)))
            return
        }

        // Equal or reversed times are rejected, e.g. 540 to 540 fails, while all day (0 to 1439)
        // passes.
        if (startTime >= endTime) {
            showError(AppError.fromMessage(getString(R.string.error_invalid_start_end_time)))
            return
        }

        val timeInterval = TimeInterval(startTime, endTime)

        if (recurring) {
            val recurringId = availabilityTimeframe.recurringId ?: ""
            val callback = object : ApiCallback<AvailabilityTimeframe> {
                override fun onError(error: ApiError) {
                    showError(AppError.fromApiError(error))
                }

                // A success with no returned object shows nothing.
                override fun onSuccess(`object`: AvailabilityTimeframe?) {
                    if (`object` != null) {
                        showMessage(getString(R.string.form_availability_timeframe_update_success_recurring))
                    }
                }
            }
            // The series body carries recurring_id and the time; title is added only when the
            // title row has a value.
            val json = JsonObject()
            json.addProperty("recurring_id", recurringId)
            json.add("time", timeInterval.toJson())
            if (title != null) {
                json.addProperty("title", title)
            }
            // The series update goes to the collection path with no query parameters, and the
            // callback is wrapped in AvailabilityUpdateTimeframesCallback.
            availabilityService.client.request(
                ApiMethod.PUT,
                "/barber/me/availability/timeframes",
                null,
                json,
                AvailabilityUpdateTimeframesCallback(callback),
            )
        } else {
            val callback = object : ApiCallback<AvailabilityTimeframe> {
                override fun onError(error: ApiError) {
                    showError(AppError.fromApiError(error))
                }

                // Besides the message, the result is tracked as an analytics event; the safe call
                // skips tracking when analytics is null.
                override fun onSuccess(result: AvailabilityTimeframe) {
                    showMessage(getString(R.string.form_availability_timeframe_update_success_single))
                    analytics?.track(CreateAvailabilityTimeframeEvent(result))
                }
            }
            // The single-timeframe path ends with this timeframe's id, so only that entry is
            // updated.
            val path = "/barber/me/availability/timeframes/" + availabilityTimeframe.timeframeId
            val json = JsonObject()
            json.add("time", timeInterval.toJson())
            if (title != null) {
                json.addProperty("title", title)
            }
            availabilityService.client.request(
                ApiMethod.PUT,
                path,
                null,
                json,
                AvailabilityUpdateTimeframeCallback(callback),
            )
        }
    }

    /**
     * The dialog title uses the plural wording for series edits and the singular wording
     * otherwise.
     */
    override fun getTitle(): String {
        return if (recurring) {
            getString(R.string.form_availability_timeframe_navigation_title_edit_timeframes)
        } else {
            getString(R.string.form_availability_timeframe_navigation_title_edit_timeframe)
        }
    }

    override fun updateEmptyState() {
        // Injection happens before the rows are built, so availabilityService is set before any
        // submit can reach clearForm.
        App.appComponent.inject(this)
        // The form shows a save action and hides its summary.
        showSaveAction = true
        showSummary = false
        run {
            val sectionBuilder = Section.Builder(SectionId.TITLE.id)
            run {
                // Each row and the time header gets its own EditTimeframeRowListener, with
                // distinct integers 0 to 3.
                val row = TextRow(
                    RowId.TITLE.id,
                    EditTimeframeRowListener(this, 0),
                )
                sectionBuilder.section.addRow(row)
            }
            addSection(sectionBuilder.section)
        }
        // The lookup comes after addSection so the row is already in the form; the cast relies on
        // TITLE having been built as a TextRow.
        titleRow = findRow(RowId.TITLE.id) as TextRow
        run {
            val sectionBuilder = Section.Builder(SectionId.TIME.id)
            sectionBuilder.section.header =
                SectionHeader(
                    EditTimeframeRowListener(
                        this,
                        1,
                    ),
                )
            run {
                val row = SwitchRow(
                    RowId.ALL_DAY.id,
                    EditTimeframeRowListener(this, 2),
                )
                sectionBuilder.section.addRow(row)
            }
            run {
                val row = TimeIntervalRow(
                    RowId.TIME_INTERVAL.id,
                    EditTimeframeRowListener(
                        this,
                        3,
                    ),
                )
                sectionBuilder.section.addRow(row)
            }
            addSection(sectionBuilder.section)
        }
        // Both time rows are looked up only after the TIME section is added, with casts matching
        // the types built above.
        allDayRow = findRow(RowId.ALL_DAY.id) as SwitchRow
        timeIntervalRow = findRow(RowId.TIME_INTERVAL.id) as TimeIntervalRow
    }
}
