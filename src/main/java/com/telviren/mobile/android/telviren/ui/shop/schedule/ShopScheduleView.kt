/*
 * Shows a shop's schedule under a calendar, switching between a progress bar, an empty state, an
 * error state and the schedule itself. Construction inflates the layout, binds the child views and
 * starts in LOADING. Callers assign scheduleData, which passes the map to the schedule view and
 * records its entry count, and then call setState(LOADED). That state shows the schedule or the
 * empty state depending on the recorded count. setError fills the error view before switching to
 * ERROR.
 */
package com.telviren.mobile.android.telviren.ui.shop.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel
import com.telviren.mobile.android.telviren.ui.calendar.CalendarView
import com.telviren.mobile.android.telviren.ui.calendar.schedule.MultiScheduleView
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar
import com.telviren.mobile.android.telviren.utils.Loadable

import java.time.LocalDate
import java.util.TreeMap

open class ShopScheduleView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(
    context, attrs
), XMLView {

    companion object {
        const val UNSET = 0
    }

    /**
     * All five views are bound by ButterKnife inside update(); being lateinit, reading any of them
     * before that call throws.
     */
    @BindView(R.id.view_shop_schedule_calendar_view)
    lateinit var calendarView: CalendarView

    @BindView(R.id.view_shop_schedule_schedule_view)
    lateinit var multiScheduleView: MultiScheduleView

    @BindView(R.id.view_shop_schedule_progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.view_shop_schedule_empty_state_view)
    lateinit var emptyStateView: EmptyStateView

    @BindView(R.id.view_shop_schedule_error_state_view)
    lateinit var errorStateView: ErrorStateView

    /**
     * Only LOADED reads this. It stays UNSET (0) until scheduleData is assigned, so LOADED
     * before any data shows the empty state.
     */
    private var scheduleCount: Int = UNSET

    /**
     * Assigning data does not change visibility: callers must follow it with setState(LOADED). The
     * count stored is the number of map entries, so a map with one relation whose appointment list
     * is empty still counts as 1 and shows the schedule.
     */
    var scheduleData: TreeMap<ShopBarberRelationViewEntity, List<BarberAppointmentViewModel>> = TreeMap()
        set(value) {
            field = value
            scheduleCount = value.values.size
            multiScheduleView.setData(value)
        }

    var listener: Listener? = null
        set(value) {
            field = value
            calendarView.setListener { }
        }

    /**
     * Read from the calendar on every access, so it always reflects the calendar's current
     * selection.
     */
    val selectedDate: LocalDate
        get() {
            return calendarView.selectedLocalDate
        }

    init {

        // Must run first, because the lines below touch emptyStateView and setState reads every
        // bound view.
        update()

        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        setBackgroundColor(
            ContextCompat.getColor(context, R.color.background_secondary)
        )

        val emptyState = EmptyStateView.EmptyState()
        emptyState.titleText = context.getString(R.string.view_shop_schedule_empty_title)
        emptyStateView.emptyState = emptyState

        // The view starts showing only the progress bar until a caller reports a result.
        setState(
            Loadable.State.LOADING
        )
    }

    /**
     * Final, because init calls it while a subclass's own fields are not yet initialized. It
     * inflates the layout into this view, then binds the annotated fields against it.
     */
    final override fun update() {
        inflate(
            context,
            R.layout.view_shop_schedule,
            this
        )
        ButterKnife.bind(
            this
        )
    }

    /**
     * Uses only the error's message, which may be null.
     */
    open fun setError(
        error: AppError
    ) {
        setError(
            error.message
        )
    }

    open fun setError(
        error: String?
    ) {
        // The message is set before the state switch, so the error view is already filled when it
        // becomes visible.
        errorStateView.setErrorState(
            error,
            null,
            null,
            null
        )
        setState(
            Loadable.State.ERROR
        )
    }

    open fun setState(
        state: Loadable.State
    ) {
        // Every branch sets all four views, so exactly one is visible whatever the previous state
        // was.
        when (state) {
            Loadable.State.LOADING -> {
                progressBar.visibility = View.VISIBLE
                errorStateView.visibility = View.GONE
                emptyStateView.visibility = View.GONE
                multiScheduleView.visibility = View.GONE
            }
            Loadable.State.LOADED -> {
                // UNSET and an empty map both land on 0 and show the empty state; any positive
                // count shows the schedule.
                when (scheduleCount) {
                    0 -> {
                        progressBar.visibility = View.GONE
                        errorStateView.visibility = View.GONE
                        emptyStateView.visibility = View.VISIBLE
                        multiScheduleView.visibility = View.GONE
                    }
                    else -> {
                        progressBar.visibility = View.GONE
                        errorStateView.visibility = View.GONE
                        emptyStateView.visibility = View.GONE
                        multiScheduleView.visibility = View.VISIBLE
                    }
                }
            }
            Loadable.State.ERROR -> {
                errorStateView.visibility = View.VISIBLE
                emptyStateView.visibility = View.GONE
                progressBar.visibility = View.GONE
                multiScheduleView.visibility = View.GONE
            }
        }
    }

    /**
     * Declares no callbacks yet; the listener property only stores an implementation of it.
     */
    interface Listener {

    }
}
