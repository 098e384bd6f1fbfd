/*
 * Places timed events as absolutely positioned child views along a time axis, either down a column
 * or across a row. Assigning events runs layoutEvents, which splits events into overlap groups and
 * packs each group into non-overlapping stacks that become side-by-side lanes. Each view is then
 * positioned with getPixelOffset. That offset depends on startHour, layoutOrientation and
 * hourHeight or hourWidth, but changing those fields does not lay the views out again; only a new
 * events list or onScaleChanged does. Each event is cast to AppointmentViewModel for its times and
 * all-day flag.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.percentlayout.widget.PercentFrameLayout
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel
import com.telviren.mobile.android.telviren.ui.widgets.ScalableScrollView
import com.telviren.mobile.android.telviren.utils.Duration
import java.util.ArrayList

open class ScheduleEventsView
constructor(
        context: Context,
        attrs: AttributeSet?
) : PercentFrameLayout(context, attrs), ScalableScrollView.Listener {

    enum class Orientation {
        VERTICAL,
        HORIZONTAL
    }

    var listener: SingleScheduleView.Listener?
        get() = null
        set(value) {}

    var events: List<ScheduleEvent> = ArrayList()
        set(value) {
            field = value
            layoutEvents()
        }

    // Number of events in the largest overlap group, or 1 when there are no timed events. Groups
    // are joined through chains, so this can exceed how many events overlap at one moment:
    // 9:00–10:00, 9:30–10:30 and 10:00–11:00 form one group of 3, although at most 2 overlap at
    // once.
    val maxOverlaps: Int
        get() = overlapGroups.maxOfOrNull { it.size } ?: 1

    // Recomputed on every read. All-day events are skipped, and every event must be an
    // AppointmentViewModel or the cast throws. An event joins the first group holding any event it
    // overlaps, and every other group it overlaps is merged into that one.
    private val overlapGroups: List<List<ScheduleEvent>>
        get() {
            val groups = mutableListOf<MutableList<ScheduleEvent>>()
            eventLoop@for (event in events) {
                if ((event as AppointmentViewModel).isAllDay) {
                    continue@eventLoop
                }
                // Add the event to a group which contains an event which overlaps with this event,
                // and merge every other such group into it
                var joinedGroup: MutableList<ScheduleEvent>? = null
                val groupIterator = groups.iterator()
                for (group in groupIterator) {
                    // If 9:00–10:00 and 10:00–11:00 arrive first, they form separate groups. When
                    // 9:30–10:30 arrives, it joins the first group, and the second group is
                    // appended to the first and then removed. The removal goes through the
                    // iterator, which is what permits removing a group while the loop is still
                    // walking the list.
                    if (group.any { overlaps(it, event) }) {
                        if (joinedGroup == null) {
                            group.add(event)
                            joinedGroup = group
                        } else {
                            joinedGroup.addAll(group)
                            groupIterator.remove()
                        }
                    }
                }
                if (joinedGroup != null) {
                    continue@eventLoop
                }
                // Make a new group
                groups.add(mutableListOf<ScheduleEvent>().apply { add(event) })
            }
            return groups
        }

    // Only reloads the base size for the new axis from resources. It does not rebuild the
    // children, and the other axis's size keeps whatever value it had.
    var layoutOrientation: Orientation = Orientation.VERTICAL
        set(value) {
            field = value
            if (value == Orientation.VERTICAL) {
                hourHeight = resources.getDimensionPixelSize(R.dimen.schedule_hour_view_height)
            } else if (value == Orientation.HORIZONTAL) {
                hourWidth = resources.getDimensionPixelSize(R.dimen.schedule_hour_view_width)
            }
        }

    // First hour of the axis; getPixelOffset measures every time from the start of this hour.
    var startHour = 0

    var hourHeight: Int = 0

    var hourWidth: Int = 0

    // Rebuilds every child from scratch, and each stack in a group becomes a lane. For A
    // 9:00–10:00, B 9:30–10:30 and C 10:00–11:00, A goes to stack 0, and B overlaps A, so it opens
    // stack 1. C touches A only at 10:00, so it also fits stack 0, giving [[A, C], [B]]. A and C
    // then get 50% width at 0% offset, and B gets 50% width at 50% offset. Separate groups get
    // their own lane counts.
    private fun layoutEvents() {
        removeAllViews()
        for (group in overlapGroups) {
            // Views for the events of this group
            val views = mutableListOf<LinearLayout>()
            // Build "stacks" of events which don't overlap with each other
            val stacks = mutableListOf<MutableList<ScheduleEvent>>().apply {
                add(mutableListOf<ScheduleEvent>())
            }
            for (event in group) {
                // Add the event to the first stack which is empty or holds no event overlapping this event
                var didAddEvent = false
                // Stacks are tried in creation order, so an event lands in the lowest-indexed lane
                // that has room.
                for (stack in stacks.iterator()) {
                    if (stack.isEmpty() || (!stack.any {
                                overlaps(
                                        event,
                                        it
                                )
                            })) {
                        stack.add(event)
                        didAddEvent = true
                        break
                    }
                }
                if (!didAddEvent) {
                    // Make a new stack
                    stacks.add(mutableListOf<ScheduleEvent>().apply { add(event) })
                }
            }
            // Get the size of the highest stack
            var totalHeight = 0
            for (stack in stacks) {
                val stackSize = stack.size
                if (totalHeight < stackSize) {
                    totalHeight = stackSize
                }
            }
            // For each level, add a view for the event at that "position" in each stack
            for (i in 0 until totalHeight) {
                // Views are created level by level, so the i-th event of every stack is added
                // before any (i+1)-th event. position is the lane index and advances for every
                // stack, even one too short to contribute at this level, so a lane's offset never
                // shifts between levels.
                var position = 0f
                for (stack in stacks) {
                    // If the stack is long enough
                    if (stack.size >= (i + 1)) {
                        val event = stack[i]
                        val view: LinearLayout = if (layoutOrientation == Orientation.VERTICAL) {
                            VerticalScheduleEventView(context, null).apply {
                                this.event = event
                                setOnClickListener {
                                    this@ScheduleEventsView.listener?.onEventClicked(event)
                                }
                            }
                        } else {
                            HorizontalScheduleEventView(context, null).apply {
                                this.event = event
                                setOnClickListener {
                                    this@ScheduleEventsView.listener?.onEventClicked(event)
                                }
                            }
                        }
                        val layoutParams = if (layoutOrientation == Orientation.VERTICAL) {
                            // The view's height is the distance between the two offsets, and the
                            // half-cell shift that getPixelOffset adds to both cancels out. With
                            // hourHeight 120 and startHour 8, the span 9:00–10:30 gives a top
                            // margin of 180 and a height of 360 − 180 = 180.
                            val startMargin = getPixelOffset((event as AppointmentViewModel).startTime)
                            val height = getPixelOffset(event.endTime) - startMargin
                            PercentFrameLayout.LayoutParams(
                                    0,
                                    height
                            ).apply {
                                // Each lane gets an equal share of the width, and its left margin
                                // is the lane index over the lane count. With 3 lanes, the lane at
                                // position 2 gets a third of the width, starting at about 66.7%.
                                percentLayoutInfo.widthPercent = 1.0f / stacks.size
                                percentLayoutInfo.leftMarginPercent = position / stacks.size
                                setMargins(
                                        0,
                                        startMargin,
                                        0,
                                        0
                                )
                            }
                        } else if (layoutOrientation == Orientation.HORIZONTAL) {
                            // Start margin
                            val startMargin = getPixelOffset(
                                    (event as AppointmentViewModel).startTime
                            )
                            // Width
                            val width = getPixelOffset(event.endTime) - startMargin
                            // Height
                            val height = resources.getDimensionPixelSize(
                                    R.dimen.schedule_hour_view_horizontal_event_height
                            )
                            // The time span sets the width and the fixed horizontal event height
                            // sets the height. Only the top margin percentage varies by lane, and
                            // no height percentage is applied.
                            PercentFrameLayout.LayoutParams(
                                    width,
                                    height
                            ).apply {
                                percentLayoutInfo.topMarginPercent = position / stacks.size
                                setMargins(
                                        startMargin,
                                        0,
                                        0,
                                        0
                                )
                            }
                        } else {
                            null
                        }
                        // Set the layout params for the event view
                        view.layoutParams = layoutParams
                        views.add(view)
                    }
                    position++
                }
            }
            for (view in views) {
                // Add the event view to this view
                addView(view)
            }
        }
    }

    // Turns minutes since midnight into a pixel offset along the current axis. The offset is the
    // whole hours past startHour times the hour size, plus the leftover minutes times the
    // per-minute size, plus half the hour size. The per-minute size comes from integer division,
    // so with an hour size of 100 and 60-minute hours each minute counts as 1 pixel. Times before
    // startHour give negative offsets.
    fun getPixelOffset(minutes: Int): Int {
        val startOffset = minutes / Duration(
                1,
                Duration.Unit.HOUR
        ).totalIn(Duration.Unit.MINUTE) - startHour
        val minuteOffset = minutes % Duration(
                1,
                Duration.Unit.HOUR
        ).totalIn(Duration.Unit.MINUTE)
        var offset = (if (layoutOrientation == Orientation.VERTICAL) {
            startOffset * hourHeight + minuteOffset * (hourHeight / Duration(
                    1,
                    Duration.Unit.HOUR
            ).totalIn(Duration.Unit.MINUTE)) + hourHeight / 2
        } else {
            startOffset * hourWidth + minuteOffset * (hourWidth / Duration(
                    1,
                    Duration.Unit.HOUR
            ).totalIn(Duration.Unit.MINUTE)) + hourWidth / 2
        })
        return offset
    }

    companion object {

        /**
         * Two events overlap only when their inclusive minute ranges share more than one value.
         * Events that merely touch, such as 60..120 and 120..180 with the single common minute
         * 120, do not count as overlapping. Both events must be AppointmentViewModel instances.
         */
        fun overlaps(
                e1: ScheduleEvent,
                e2: ScheduleEvent
        ): Boolean {
            return IntRange(
                    start = (e1 as AppointmentViewModel).startTime,
                    endInclusive = e1.endTime
            ).intersect(
                    IntRange(
                            start = (e2 as AppointmentViewModel).startTime,
                            endInclusive = e2.endTime
                    )
            ).size > 1
        }
    }

    // Scales the base dimension for the current axis by the given factor and lays out every event
    // again, so a scale of 1.5 on a 120-pixel base gives 180-pixel hours.
    override fun onScaleChanged(scale: Float) {
        if (layoutOrientation == Orientation.VERTICAL) {
            hourHeight = (resources.getDimensionPixelSize(
                    R.dimen.schedule_hour_view_height
            ) * scale).toInt()
        } else if (layoutOrientation == Orientation.HORIZONTAL) {
            hourWidth = (resources.getDimensionPixelSize(
                    R.dimen.schedule_hour_view_width
            ) * scale).toInt()
        }
        layoutEvents()
    }
}
