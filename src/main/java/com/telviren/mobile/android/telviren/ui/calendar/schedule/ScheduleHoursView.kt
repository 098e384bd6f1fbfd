/*
 * Lays out a row or column of ScheduleHourView cells, one per hour from startHour to endHour
 * inclusive, each sized by hourHeight or hourWidth. Assigning events derives the hour range, while
 * assigning layoutOrientation or a scale change sets the cell size, and each of these rebuilds
 * every cell. Children get the opposite orientation to this view, so a vertical column holds
 * horizontal hour rows.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel
import com.telviren.mobile.android.telviren.ui.widgets.ScalableScrollView
import com.telviren.mobile.android.telviren.utils.Duration
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min

/**
 * Row or column of hour labels, labelled AM/PM, covering the hours spanned by the
 * events that are not all-day events
 */
class ScheduleHoursView
constructor(
        context: Context,
        attrs: AttributeSet
) : LinearLayout(context, attrs), ScalableScrollView.Listener {

    // 1 means vertical (LinearLayout.VERTICAL) and 0 means horizontal. The hour size for the axis
    // stays 0 until this is assigned or a scale change arrives, because the default value never
    // runs the setter.
    var layoutOrientation: Int = 1
        set(value) {
            field = value
            orientation = value
            if (value == 1) {
                hourHeight = resources.getDimensionPixelSize(R.dimen.schedule_hour_view_height)
            } else if (value == 0) {
                hourWidth = resources.getDimensionPixelSize(R.dimen.schedule_hour_view_width)
            }
            addHourViews()
        }

    // Pads the hour range by one hour on each side of the timed events, then clamps it to the day.
    // With 60-minute hours, events at 9:30–11:15 and 13:00–14:00 give startHour 8 and endHour 15,
    // which makes eight cells. With no timed events, startHour stays at a day's hour count and
    // endHour at 0, so the range is empty and no cells are made. Every event must be an
    // AppointmentViewModel.
    var events: List<ScheduleEvent> = ArrayList()
        set(value) {
            field = value
            startHour = Duration(
                    1,
                    Duration.Unit.DAY
            ).totalIn(Duration.Unit.HOUR)
            endHour = 0
            for (event in value) {
                if (!(event as AppointmentViewModel).isAllDay) {
                    startHour = min(
                            startHour,
                            event.startTime / Duration(
                                    1,
                                    Duration.Unit.HOUR
                            ).totalIn(Duration.Unit.MINUTE) - 1
                    )
                    endHour = max(
                            endHour,
                            event.endTime / Duration(
                                    1,
                                    Duration.Unit.HOUR
                            ).totalIn(Duration.Unit.MINUTE) + 1
                    )
                }
            }
            startHour = max(
                    startHour,
                    0
            )
            endHour = min(
                    endHour,
                    Duration(
                            1,
                            Duration.Unit.DAY
                    ).totalIn(
                            Duration.Unit.HOUR
                    )
            )
            addHourViews()
        }

    var startHour = 0

    var endHour = 0

    var hourHeight: Int = 0

    var hourWidth: Int = 0

    private fun addHourViews() {
        removeAllViews()
        for (hour in startHour..endHour) {
            addView(ScheduleHourView(context, null).apply {
                layoutOrientation = if (this@ScheduleHoursView.layoutOrientation == 1) {
                    0
                } else {
                    1
                }
                layoutParams = if (this@ScheduleHoursView.layoutOrientation == 1) {
                    FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, hourHeight)
                } else {
                    FrameLayout.LayoutParams(hourWidth, LayoutParams.MATCH_PARENT)
                }
                this.hour = hour
            })
        }
    }

    // Scales the base dimension of the current axis and rebuilds the cells. ScheduleEventsView
    // scales the same dimensions, so hour cells and event offsets stay on one scale when both
    // views receive the same factor.
    override fun onScaleChanged(scale: Float) {
        if (layoutOrientation == 1) {
            hourHeight = (resources.getDimensionPixelSize(
                    R.dimen.schedule_hour_view_height
            ) * scale).toInt()
        } else if (layoutOrientation == 0) {
            hourWidth = (resources.getDimensionPixelSize(
                    R.dimen.schedule_hour_view_width
            ) * scale).toInt()
        }
        addHourViews()
    }
}
