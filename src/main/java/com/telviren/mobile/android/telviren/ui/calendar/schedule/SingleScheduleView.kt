/*
 * Stacks an all-day strip above a scalable scroll area that holds an hours column and an events
 * column for one schedule. Setting events copies the all-day ones into the strip and hides the
 * strip when there are none. It also hands the full list to both columns. Scale changes from the
 * scroll view go to both columns so they stay aligned. The listener setter only forwards to the
 * events column, and reading it always returns null.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.widgets.ScalableScrollView

import java.util.stream.Collectors

class SingleScheduleView(context: Context,
                         attrs: AttributeSet?) : LinearLayout(context,
    attrs), XMLView, ScheduleAllDayEventsView.Listener, ScalableScrollView.Listener {

    @BindView(R.id.view_schedule_all_day_events_view)
    lateinit var allDayEventsView: ScheduleAllDayEventsView

    @BindView(R.id.view_schedule_scalable_scroll_view)
    lateinit var scalableScrollView: ScalableScrollView

    @BindView(R.id.view_schedule_events_layout)
    lateinit var scheduleEventsView: ScheduleEventsView

    @BindView(R.id.view_schedule_hours_layout)
    lateinit var scheduleHoursView: ScheduleHoursView

    var listener: Listener?
        get() = null
        set(listener) {
            scheduleEventsView.listener = listener
        }

    init {
        update()
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        allDayEventsView.listener = this
        scalableScrollView.setListener(this)
        scheduleHoursView.layoutOrientation = LinearLayout.VERTICAL
        scheduleEventsView.layoutOrientation = ScheduleEventsView.Orientation.VERTICAL
    }

    override fun onScaleChanged(scale: Float) {
        scheduleHoursView.onScaleChanged(scale)
        scheduleEventsView.onScaleChanged(scale)
    }

    /**
     * Filled by the events setter; assigning it directly does not update the all-day strip.
     */
    var allDayEvents: List<ScheduleEvent> = mutableListOf()
    var events: List<ScheduleEvent> = mutableListOf()
        set(value) {
            field = value
            // All-day events are copied here but stay in the full list both columns receive.
            allDayEvents = value.stream().filter(AllDayEventPredicate()).collect(Collectors.toList())
            scheduleHoursView.events = value
            // Order matters: startHour is read from the hours view only after it gets the list,
            // and is set on the events view before that view gets its own list, so both columns
            // begin at the same hour.
            scheduleEventsView.startHour = scheduleHoursView.startHour
            scheduleEventsView.events = value
            if (allDayEvents.isEmpty()) {
                allDayEventsView.visibility = View.GONE
            } else {
                allDayEventsView.visibility = View.VISIBLE
                allDayEventsView.events = allDayEvents
            }
        }

    override fun update() {
        inflate(context, R.layout.view_schedule, this)
        ButterKnife.bind(this)
    }

    interface Listener {
        fun onEventClicked(event: ScheduleEvent)
    }

}
