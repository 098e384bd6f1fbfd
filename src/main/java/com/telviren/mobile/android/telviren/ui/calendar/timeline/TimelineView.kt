/*
 * Lays out a day timeline: an inflated layout holding a TimelineBar, start and end hour labels and
 * a current-time marker, with this view acting as the bar's data source. Setting events,
 * availabilityStartMinutes or availabilityEndMinutes calls refreshTimeline, which recomputes the
 * earliest and latest event minutes, relabels the range and redraws. The range shown is the
 * availability window widened to cover every kept event and rounded outward to whole hours. While
 * the view is attached, a main-thread task moves the marker every minute, and each layout pass
 * repositions it as well.
 */
package com.telviren.mobile.android.telviren.ui.calendar.timeline

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel
import com.telviren.mobile.android.telviren.ui.calendar.schedule.ScheduleEvent
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.images.IconImageView
import com.telviren.mobile.android.telviren.ui.widgets.TextView
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class TimelineView : FrameLayout, TimelineBarDataSource, XMLView {

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        initialize()
    }

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {
        // This must run first, because it inflates the layout and binds the lateinit child views
        // used by the lines below and by refreshTimeline.
        update()

        clipChildren = false
        clipToPadding = false

        timelineBar.dataSource = this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The task reposts itself, so this single post keeps it repeating while attached.
        handler.post(currentTimeIndicatorTask)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(currentTimeIndicatorTask)
        super.onDetachedFromWindow()
    }

    @BindView(R.id.current_time_indicator)
    lateinit var currentTimeIndicator: IconImageView
    @BindView(R.id.end_time_label)
    lateinit var endTimeLabel: TextView
    @BindView(R.id.start_time_label)
    lateinit var startTimeLabel: TextView
    @BindView(R.id.timeline_bar)
    lateinit var timelineBar: TimelineBar

    var availabilityStartMinutes = 0
        set(value) {
            field = value
            refreshTimeline()
        }

    /**
     * Defaults to one day expressed in minutes, so a window that is never set spans the whole day.
     */
    var availabilityEndMinutes = Duration(1, Duration.Unit.DAY).totalIn(Duration.Unit.MINUTE)
        set(value) {
            field = value
            refreshTimeline()
        }

    private var earliestEventMinutes: Int? = null
    private var latestEventMinutes: Int? = null

    override val startMinutes: Int get() {
        val minMinutes = minOf(availabilityStartMinutes, earliestEventMinutes ?: availabilityStartMinutes)
        // Rounds down to the hour: an earliest event at 495 against availability 540 gives 495 -
        // 15 = 480.
        return minMinutes - minMinutes % 60
    }

    override val endMinutes: Int get() {
        val maxMinutes = max(availabilityEndMinutes, latestEventMinutes ?: availabilityEndMinutes)
        val remainder = maxMinutes % 60
        // Rounds up to the hour: a latest end of 1050 leaves remainder 30 and returns 1080, while
        // an exact hour is kept as is.
        return if (remainder == 0) {
            maxMinutes
        } else {
            maxMinutes + 60 - remainder
        }
    }

    override var events: List<ScheduleEvent> = listOf()
        set(value) {
            // only show timeline for 'today' events
            field = value.filter { event ->
                event as AppointmentViewModel
                DateUtils.isDateTimeToday(event.appointment.startTime)
                        && !event.isAllDay
            }.sortedBy { event ->
                (event as AppointmentViewModel).startTime
            }
            // Sorting by start time keeps back-to-back events next to each other for the bar's
            // separator check.
            refreshTimeline()
        }

    private val handler = Handler(Looper.getMainLooper())

    private val currentTimeIndicatorTask = object : Runnable {
        override fun run() {
            updateCurrentTimeIndicator()
            // Reschedules itself 60000 ms later, and removeCallbacks in onDetachedFromWindow ends
            // the loop.
            handler.postDelayed(this, 60000)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The width may have changed, and the marker's x position is proportional to it.
        updateCurrentTimeIndicator()
    }

    private fun updateCurrentTimeIndicator() {
        val now = LocalDateTime.now()
        val nowTimeOfDay = ChronoUnit.MINUTES.between(
            now.toLocalDate().atStartOfDay(),
            now
        )

        // Hides the marker when now is at or past the end, or at or before the start minute.
        if (nowTimeOfDay >= endMinutes || startMinutes + 1 > nowTimeOfDay) {
            currentTimeIndicator.visibility = INVISIBLE
            return
        }

        val startMinutes = startMinutes
        val endMinutes = endMinutes

        val nowPosition = (nowTimeOfDay.toFloat() - startMinutes) /
                (endMinutes - startMinutes) * width

        // Centres the icon horizontally on the current minute.
        currentTimeIndicator.x = nowPosition - currentTimeIndicator.width / 2
        currentTimeIndicator.visibility = VISIBLE
    }

    private fun refreshTimeline() {
        // Resetting here means an empty list lets startMinutes and endMinutes fall back to the
        // availability window.
        earliestEventMinutes = null
        latestEventMinutes = null
        events.forEach { event ->
            event as AppointmentViewModel
            earliestEventMinutes = min(event.startTime, earliestEventMinutes ?: event.startTime)
            latestEventMinutes = max(event.endTime, latestEventMinutes ?: event.endTime)
        }
        startTimeLabel.text = TimeFormat.formatTimeOfDay(
            startMinutes,
            TimeFormat.Style.SHORT
        ).uppercase(Locale.ROOT)
        endTimeLabel.text = TimeFormat.formatTimeOfDay(
            endMinutes,
            TimeFormat.Style.SHORT
        ).uppercase(Locale.ROOT)
        // The range bounds may have moved, so the marker and the bar both recompute their
        // positions.
        updateCurrentTimeIndicator()
        timelineBar.invalidate()
    }

    override fun update() {
        View.inflate(context, R.layout.view_timeline, this)
        ButterKnife.bind(this)
    }

}
