/*
 * Renders one schedule event as a row inside a horizontal schedule. During init, update() inflates
 * the layout and binds the views first, so the lateinit fields exist before the event setter or
 * the background code can touch them. Setting event casts it to AppointmentViewModel and fills in
 * the status-colored left border, title, location, time, status and recurring icon. Each text view
 * is hidden when its text is null or empty. Location, time and status are also hidden for all-day
 * appointments, while the title is not.
 */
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

open class HorizontalScheduleEventView constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), XMLView {

    /**
     * Every non-null event is cast to AppointmentViewModel, so any other ScheduleEvent type throws
     * ClassCastException. Assigning null stores the null but leaves the views showing the previous
     * event and skips invalidate().
     */
    var event: ScheduleEvent? = null
        set(value) {
            field = value
            if (value != null) {
                (value as AppointmentViewModel).let { appointment ->
                    val statusColor =
                        ContextCompat.getColor(context, appointment.statusColor)
                    leftBorderView.setBackgroundColor(statusColor)
                    nameTextView.apply {
                        visibility =
                            if (!value.title.isNullOrEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        text = value.title
                    }
                    descriptionTextView.apply {
                        visibility =
                            if (!appointment.visibleLocation.isNullOrEmpty() &&
                                !appointment.isAllDay
                            ) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        text = appointment.visibleLocation
                    }
                    startTimeTextView.apply {
                        visibility =
                            if (!appointment.timeLabel.isNullOrEmpty() && !appointment.isAllDay) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        text = appointment.timeLabel
                    }
                    statusTextView.apply {
                        visibility =
                            if (!appointment.statusLabel.isNullOrEmpty() &&
                                !appointment.isAllDay
                            ) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }

                        text = appointment.statusLabel
                        setTextColor(statusColor)
                    }
                    recurringIconImageView.visibility =
                        if (!appointment.isRecurring) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
                // This redraw is requested only on the non-null path.
                invalidate()
            }
        }

    /**
     * These views are bound by ButterKnife in update(). Reading one before update() has run throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.view_horizontal_schedule_event_description_text_view)
    lateinit var descriptionTextView: TextView

    @BindView(R.id.view_horizontal_schedule_event_left_border_view)
    lateinit var leftBorderView: View

    @BindView(R.id.view_horizontal_schedule_event_name_text_view)
    lateinit var nameTextView: TextView

    @BindView(R.id.view_horizontal_schedule_event_recurring_icon_image_view)
    lateinit var recurringIconImageView: IconImageView

    @BindView(R.id.view_horizontal_schedule_event_start_time_text_view)
    lateinit var startTimeTextView: TextView

    @BindView(R.id.view_horizontal_schedule_event_status_text_view)
    lateinit var statusTextView: TextView

    init {
        update()

        // The background is a BorderDrawable built from the primary and secondary background
        // colors.
        background = BorderDrawable(
            ContextCompat.getColor(context, R.color.background_primary),
            ContextCompat.getColor(context, R.color.background_secondary),
            1
        )

        Rect().run {
        }

    }

    /**
     * The class is open, and init calls this method while the object is still being constructed.
     * Marking it final stops a subclass override from running before that subclass's own fields
     * are set. Each call inflates another copy of the layout into this view.
     */
    final override fun update() {
        View.inflate(context, R.layout.view_horizontal_schedule_event, this)
        ButterKnife.bind(this)
    }

}
