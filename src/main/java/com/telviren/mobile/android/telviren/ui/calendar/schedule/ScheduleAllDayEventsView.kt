/*
 * Shows a horizontal strip, tinted with the tertiary background colour, that holds a faded all-day
 * label and one event view per event in an inflated inner row. Assigning events rebuilds that
 * inner row, and init inflates and binds the layout before it touches any bound view.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.widgets.TextView
import com.telviren.mobile.android.telviren.utils.ColorUtils
import java.util.ArrayList

open class ScheduleAllDayEventsView
constructor(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs), XMLView {

    interface Listener

    var listener: Listener? = null

    // Each assignment drops every previous child and adds one VerticalScheduleEventView per event,
    // in list order. With zero width and weight 1 the children split the row evenly, so three
    // events each get a third of it. An empty list leaves the row empty.
    var events: List<ScheduleEvent> = ArrayList()
        set(value) {
            field = value
            eventsLayout.removeAllViews()
            for (event in value) {
                eventsLayout.addView(VerticalScheduleEventView(
                        context,
                        null
                ).apply {
                    layoutParams = LayoutParams(
                            0,
                            LayoutParams.MATCH_PARENT
                    ).apply {
                        weight = 1f
                    }
                    this.event = event
                    setOnClickListener {
                        listener?.also {
                            // The listener interface declares no callbacks
                        }
                    }
                })
            }
        }

    @BindView(R.id.allDayText)
    protected lateinit var allDayTextView: TextView

    @BindView(R.id.events)
    protected lateinit var eventsLayout: LinearLayout

    // update() has to run first because it inflates the layout and binds allDayTextView and
    // eventsLayout; reading those lateinit fields earlier would throw.
    init {
        update()

        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary))
        setPadding(
                0,
                resources.getDimensionPixelSize(R.dimen.spacing_xnarrow),
                0,
                resources.getDimensionPixelSize(R.dimen.spacing_xnarrow)
        )

        // The label uses the primary text colour at a quarter of its opacity, because ColorUtils
        // is asked for 0.25 alpha.
        allDayTextView.setTextColor(ColorUtils.getColorWithAlpha(
                context,
                R.color.text_primary,
                0.25f
        ))
    }

    override fun update() {
        View.inflate(context, R.layout.view_schedule_all_day_events, this)
        ButterKnife.bind(this)
    }
}
