/*
 * Shows a zoomable grid of schedules with one row per shop-barber relation: a header column, an
 * hours strip, and rows of ScheduleEventsView. The events move inside a vertical
 * ScalableScrollView and a horizontal scroll view. Two scroll-changed listeners copy those
 * positions onto the header column (vertically) and the hours strip (horizontally). Both of those
 * views reject touches, so they move only through the listeners. setData rebuilds headers and rows
 * from a TreeMap, so rows follow its key order. Scale changes are stored and pushed to the hours
 * view and every row, and setData applies the stored scale to the rows it creates.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity
import com.telviren.mobile.android.telviren.ui.widgets.ScalableScrollView
import java.util.TreeMap

open class MultiScheduleView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), XMLView, ScalableScrollView.Listener {

    private companion object {

        const val DEFAULT_ORIENTATION = 0
    }

    @JvmField
    var scale = 1.0f

    @BindView(R.id.view_multi_schedule_events_scroll_view)
    lateinit var scalableScrollView: ScalableScrollView

    @BindView(R.id.view_multi_schedule_events_horizontal_scroll_view)
    lateinit var scheduleEventsHorizontalScrollView: HorizontalScrollView

    @BindView(R.id.view_multi_schedule_events_linear_layout)
    lateinit var scheduleEventsLinearLayout: LinearLayout

    @BindView(R.id.view_multi_schedule_headers_linear_layout)
    lateinit var scheduleHeadersLinearLayout: LinearLayout

    @BindView(R.id.view_multi_schedule_headers_scroll_view)
    lateinit var scheduleHeadersScrollView: ScrollView

    @BindView(R.id.view_multi_schedule_hours_scroll_view)
    lateinit var scheduleHoursHorizontalScrollView: HorizontalScrollView

    @BindView(R.id.view_multi_schedule_hours_view)
    lateinit var scheduleHoursView: ScheduleHoursView

    // Keep the row headers in line with the events
    private val headersScrollSync = ViewTreeObserver.OnScrollChangedListener {
        // Only the vertical offset is copied; x stays at 0.
        scheduleHeadersScrollView.scrollTo(0, scalableScrollView.scrollY)
    }

    // Keep the hours in line with the events
    private val hoursScrollSync = ViewTreeObserver.OnScrollChangedListener {
        // Only the horizontal offset is copied; y stays at 0.
        scheduleHoursHorizontalScrollView.scrollTo(scheduleEventsHorizontalScrollView.scrollX, 0)
    }

    init {
        // This must run before the lines below, because they use the bound lateinit views.
        update()

        setBackgroundColor(
            ContextCompat.getColor(context, R.color.background_tertiary)
        )

        // Hours
        scheduleHoursView.layoutOrientation = DEFAULT_ORIENTATION

        // ScalableScrollView
        scalableScrollView.apply {

            // Registers this view so that zoom gestures reach onScaleChanged.
            setListener(this@MultiScheduleView)
        }

        // Prevent touch events on scrolling view
        scheduleHoursHorizontalScrollView.setOnTouchListener { view, event -> true }

        // Prevent touch events on scrolling view
        scheduleHeadersScrollView.setOnTouchListener { view, event -> true }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The tree observer fires for scroll changes anywhere in the attached view tree, so both
        // syncs run on every such change. They are added on attach and removed on detach.
        viewTreeObserver.addOnScrollChangedListener(headersScrollSync)
        viewTreeObserver.addOnScrollChangedListener(hoursScrollSync)
    }

    override fun onDetachedFromWindow() {
        // The same listener instances held in the fields are removed, so the observer no longer
        // keeps references to this view after detach.
        viewTreeObserver.removeOnScrollChangedListener(headersScrollSync)
        viewTreeObserver.removeOnScrollChangedListener(hoursScrollSync)
        super.onDetachedFromWindow()
    }

    override fun onScaleChanged(scale: Float) {
        this.scale = scale
        scheduleHoursView.onScaleChanged(scale)
        // The cast assumes every child is a ScheduleEventsView, which holds because setData adds
        // only those.
        scheduleEventsLinearLayout.children.forEach {
            (it as ScheduleEventsView).onScaleChanged(scale)
        }
    }

    final override fun update() {
        View.inflate(context, R.layout.view_multi_schedule, this)
        ButterKnife.bind(this)
    }

    fun setData(scheduleData: TreeMap<ShopBarberRelationViewEntity, List<BarberAppointmentViewModel>>) {
        // This is the pixel height of one overlap lane; a row is this value times its maxOverlaps.
        val rowHeight = resources.getDimensionPixelSize(R.dimen.schedule_row_height)

        // The hours view receives the appointments from all rows in one list. Each row built below
        // copies its startHour.
        scheduleHoursView.events = scheduleData.values.flatten()
        // Headers and rows are cleared together because they are paired by child index.
        scheduleHeadersLinearLayout.removeAllViews()
        scheduleEventsLinearLayout.removeAllViews()

        scheduleData.keys.forEachIndexed { index, key ->
            ScheduleRowHeaderView(context, null).apply {
                barber = key
                scheduleHeadersLinearLayout.addView(this)
            }

            // The key comes from the map's own key set, so the lookup should find a list; an empty
            // list is the fallback.
            val events = scheduleData[key] ?: arrayListOf()
            ScheduleEventsView(context, null).apply {
                layoutOrientation = ScheduleEventsView.Orientation.HORIZONTAL
                startHour = scheduleHoursView.startHour
                this.events = events
                resources.run {
                    // The height is rowHeight times maxOverlaps, read after events are set. For
                    // example, a row height of 48 px and 3 overlaps gives 144 px, and 0 overlaps
                    // gives a zero-height row. An 8dp bottom margin separates the rows.
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        rowHeight * maxOverlaps
                    ).apply {
                        setMargins(0, 0, 0, resources.getDimensionPixelSize(R.dimen.spacing_8dp))
                    }
                }
            }.apply {
                // Match the header's height to its row of events
                val headerView = scheduleHeadersLinearLayout.getChildAt(index)
                headerView.run {

                    layoutParams = layoutParams.apply {
                        // The header gets the same height as its row, but it is given no margin
                        // here.
                        this.height = rowHeight * maxOverlaps
                    }
                }
                scheduleEventsLinearLayout.addView(this)
            }
        }
        // Reapplies the stored scale so that newly built rows match the current zoom.
        onScaleChanged(scale)
    }

}
