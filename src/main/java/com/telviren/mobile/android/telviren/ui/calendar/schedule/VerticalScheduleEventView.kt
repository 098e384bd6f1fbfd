package com.telviren.mobile.android.telviren.ui.calendar.schedule

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.drawables.BorderDrawable
import com.telviren.mobile.android.telviren.ui.images.IconImageView
import com.telviren.mobile.android.telviren.ui.widgets.TextView

/**
 * A vertically laid out view for displaying an [ScheduleEvent] to the user.
 * This view displays the event's name, description, start time, and status inside
 * a fixed sized area. If there is not enough space to display all of the information,
 * the description and status are hidden.
 */
class VerticalScheduleEventView @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet?) :
    LinearLayout(context, attrs), XMLView {

    @BindView(R.id.view_vertical_schedule_event_description_text_view)
    lateinit var descriptionTextView: TextView

    @BindView(R.id.view_schedule_event_left_border_view)
    lateinit var leftBorderView: View

    @BindView(R.id.view_vertical_schedule_event_name_text_view)
    lateinit var nameTextView: TextView

    @BindView(R.id.view_vertical_schedule_event_recurring_icon_image_view)
    lateinit var recurringIconImageView: IconImageView

    @BindView(R.id.view_vertical_schedule_event_start_time_text_view)
    lateinit var startTimeTextView: TextView

    @BindView(R.id.view_vertical_schedule_event_status_text_view)
    lateinit var statusTextView: TextView

    /**
     * A null event changes nothing, so the views keep showing the previous event.
     */
    var event: ScheduleEvent? = null
        set(event) {
            field = event
            if (event != null) {
                // Throws ClassCastException for events that are not AppointmentViewModel.
                val model = event as AppointmentViewModel
                val statusColor = ContextCompat.getColor(context, model.statusColor)
                leftBorderView.setBackgroundColor(statusColor)
                nameTextView.visibility = if (event.title != null && event.title!!.isNotEmpty()) {
                    View.VISIBLE
                } else View.GONE
                nameTextView.text = event.title
                // Location, time and status are always hidden for all-day events, leaving the name
                // and recurring icon.
                descriptionTextView.visibility =
                    if (model.visibleLocation != null && model.visibleLocation!!.isNotEmpty() && !model.isAllDay) {
                        View.VISIBLE
                    } else View.GONE
                descriptionTextView.text = model.visibleLocation
                startTimeTextView.visibility = if (model.timeLabel != null && model.timeLabel!!.isNotEmpty() &&
                    !model.isAllDay
                ) {
                    View.VISIBLE
                } else View.GONE
                startTimeTextView.text = model.timeLabel
                statusTextView.visibility = if (model.statusLabel != null && model.statusLabel!!.isNotEmpty() &&
                    !model.isAllDay
                ) {
                    View.VISIBLE
                } else View.GONE
                statusTextView.text = model.statusLabel
                statusTextView.setTextColor(statusColor)
                recurringIconImageView.visibility = if (!model.isRecurring) View.GONE else View.VISIBLE
                invalidate()
            }
        }

    /**
     * One Rect is shared by both checks in onLayout to avoid allocating on every layout pass.
     * getDrawingRect overwrites it fully before each use.
     */
    private val drawingRect: Rect = Rect()

    init {
        update()
        background = BorderDrawable(
            ContextCompat.getColor(context, R.color.background_primary),
            ContextCompat.getColor(context, R.color.background_secondary), 1
        )
    }

    override fun update() {
        inflate(context, R.layout.view_vertical_schedule_event, this)
        ButterKnife.bind(this)
    }

    /**
     * Each layout pass hides the description and status if they extend past the bottom of
     * this view or have no text, and shows them otherwise.
     *
     * @param changed whether this view has a new size or position
     * @param l left position of this view in its parent
     * @param t top position of this view in its parent
     * @param r right position of this view in its parent
     * @param b bottom position of this view in its parent
     */
    override fun onLayout(changed: Boolean,
                          l: Int,
                          t: Int,
                          r: Int,
                          b: Int) {
        super.onLayout(changed, l, t, r, b)
        val event = event
        // All-day events skip the fit check, so the setter's hidden state for their text views
        // stands.
        if (event == null || (event as AppointmentViewModel).isAllDay) {
            return
        }
        // Both rects are converted into this view's coordinates, so they can be compared directly
        // with this height.
        val height = b - t

        // Calculate the visibility of the description TextView
        val descriptionRect = drawingRect
        descriptionTextView.getDrawingRect(descriptionRect)
        offsetDescendantRectToMyCoords(descriptionTextView, descriptionRect)
        // A view ending exactly at the edge is also hidden: with a height of 120, a bottom of 120
        // gives GONE and 119 gives VISIBLE.
        descriptionTextView.visibility =
            if (descriptionRect.bottom >= height || (event as AppointmentViewModel).visibleLocation.isNullOrEmpty()) {
                View.GONE
            } else View.VISIBLE

        // Calculate the visibility of the status TextView
        val statusRect = drawingRect
        // Refills the shared rect, replacing the description bounds used above.
        statusTextView.getDrawingRect(statusRect)
        offsetDescendantRectToMyCoords(statusTextView, statusRect)
        statusTextView.visibility =
            if (statusRect.bottom >= height || (event as AppointmentViewModel).statusLabel.isNullOrEmpty()) {
                View.GONE
            } else View.VISIBLE
    }
}
