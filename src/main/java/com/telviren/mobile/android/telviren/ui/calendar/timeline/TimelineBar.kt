/*
 * Draws a horizontal bar in which each appointment from a TimelineBarDataSource becomes a colored
 * rectangle scaled between the source's start and end minutes. onDraw reads the source on every
 * pass and paints the rectangles grouped by a rank taken from the status ordinal, so higher ranks
 * land on top. It then cuts narrow background-colored separators at back-to-back boundaries.
 */
package com.telviren.mobile.android.telviren.ui.calendar.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel
import com.telviren.mobile.android.telviren.ui.calendar.schedule.ScheduleEvent

class TimelineBar : View {

    constructor(context: Context): super(context) {
        // This makes sure onDraw runs for the custom drawing, and each constructor repeats the
        // same setup.
        setWillNotDraw(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        setWillNotDraw(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setWillNotDraw(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
    }

    /**
     * While this is null only the background color shows, because onDraw returns before drawing
     * anything.
     */
    var dataSource: TimelineBarDataSource? = null
        set(value) {
            field = value
            invalidate()
        }

    private val eventPaint = Paint()
    private val separatorPaint = Paint()
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val dataSource = dataSource ?: return
        val startMinutes = dataSource.startMinutes
        val endMinutes = dataSource.endMinutes
        val totalMinutes = (endMinutes - startMinutes).toFloat()

        val events = dataSource.events
            .groupBy { viewModel ->
                // Higher priorities are drawn later, on top of lower ones
                when ((viewModel as AppointmentViewModel).appointment.status.ordinal) {
                    0 -> 5
                    1 -> 6
                    2 -> 1
                    3 -> 2
                    4 -> 4
                    5 -> 3
                    else -> 0
                }
            }

        val bounds = bounds
        // Keys sort ascending, so rank 0 (any unlisted ordinal) paints first and rank 6 paints
        // last, and groupBy keeps source order within a rank.
        events.keys.sortedBy { it }.forEach { priority ->
            events[priority]?.forEach { event ->
                event as AppointmentViewModel
                eventPaint.color = ContextCompat.getColor(context, event.statusColor)
                val eventStart = event.startTime.toFloat()
                val eventWidth = (event.endTime - eventStart) / totalMinutes * width
                // Example: with a range of 480 to 1080 (600 minutes) on a 300 px bar, an event
                // from 540 to 600 gets x = 60/600*300 = 30 and a width of 30.
                val xPosition = (eventStart - startMinutes) / totalMinutes * width
                bounds.set(xPosition.toInt(), 0, (xPosition + eventWidth).toInt(), height)
                canvas?.drawRect(bounds, eventPaint)
            }
        }

        // A separator marks each event that starts exactly when the previous one ends
        val separatorTimes = mutableListOf<Int>()
        var previousEvent: ScheduleEvent? = null
        // Only neighbours in list order are compared, so this depends on events arriving sorted by
        // start time, as TimelineView supplies them.
        dataSource.events.listIterator().forEach { event ->
            val previous = previousEvent
            if (previous != null && (event as AppointmentViewModel).startTime == (previous as AppointmentViewModel).endTime) {
                separatorTimes += event.startTime
            }
            previousEvent = event
        }
        separatorTimes.forEach { minute ->
            separatorPaint.color = ContextCompat.getColor(context, R.color.background_primary)
            // Starting 1.5 px to the left centres a 3 px strip on the boundary, and it is painted
            // after all events so it sits over them.
            val xPosition = (minute - startMinutes) / totalMinutes * width - 1.5f
            bounds.set(xPosition.toInt(), 0, (xPosition + 3).toInt(), height)
            canvas?.drawRect(bounds, separatorPaint)
        }
    }

}
