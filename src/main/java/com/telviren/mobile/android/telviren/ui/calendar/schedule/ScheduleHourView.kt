/*
 * Draws one hour cell: a time label and a thin indicator line inside an inflated layout. init
 * inflates and binds the layout first, then applies the horizontal arrangement, and the hour
 * setter formats the label.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.widgets.TextView
import com.telviren.mobile.android.telviren.utils.ColorUtils

open class ScheduleHourView
constructor(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs), XMLView {

    @BindView(R.id.hourIndicator)
    protected lateinit var hourIndicatorView: View

    @BindView(R.id.hourText)
    protected lateinit var hourTextView: TextView

    // Takes LinearLayout.HORIZONTAL or VERTICAL and rearranges the bound views, so it can only run
    // after update(). Vertical centres the label, pads its bottom and makes the indicator a
    // 1dp-wide line filling the height. Horizontal right-aligns the label, pads its right side and
    // makes the indicator a divider-thick line filling the width. Any other value only changes the
    // orientation.
    var layoutOrientation = 0
        set(value) {
            field = value
            orientation = value
            if (value == VERTICAL) {
                hourTextView.gravity = Gravity.CENTER
                hourTextView.setPadding(
                        0, 0, 0, resources.getDimensionPixelSize(
                        R.dimen.spacing_xnarrow
                )
                )
                hourIndicatorView.layoutParams = LayoutParams(
                        resources.getDimensionPixelSize(R.dimen.recycler_item_view_divider_1dp),
                        LayoutParams.MATCH_PARENT
                ).apply { gravity = Gravity.CENTER_HORIZONTAL }
            } else if (value == HORIZONTAL) {
                hourTextView.gravity = Gravity.RIGHT
                hourTextView.setPadding(
                        0,
                        0,
                        resources.getDimensionPixelSize(R.dimen.spacing_xnarrow),
                        0
                )
                hourIndicatorView.layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.recycler_item_view_divider)
                ).apply { gravity = Gravity.CENTER_VERTICAL }
            }
        }

    // Hours 0 through 24 become 12-hour labels with an AM or PM string: 0 and 24 give 12 AM, 12
    // gives 12 PM, and 13 gives 1 PM. Any other value clears the text.
    var hour = 0
        @SuppressLint("SetTextI18n") set(value) {
            field = value
            if (value in 0..24) {
                hourTextView.text = "${if (value % 12 == 0) "12" else value % 12} ${context.getString(
                        if (value in 12..23) R.string.time_PM else R.string.time_AM
                )}"
            } else {
                hourTextView.text = ""
            }
        }

    init {
        update()

        gravity = Gravity.CENTER
        layoutOrientation = HORIZONTAL

        hourTextView.setTextColor(
                ColorUtils.getColorWithAlpha(
                        context,
                        R.color.text_primary,
                        0.25f
                )
        )
    }

    override fun update() {
        View.inflate(context, R.layout.view_schedule_hour, this)
        ButterKnife.bind(this)
    }
}
