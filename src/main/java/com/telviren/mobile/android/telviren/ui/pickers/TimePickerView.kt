/*
 * Shows a twelve-hour clock as three pickers (hour, five-minute step, AM/PM) and converts their
 * indexes to and from one minutes-since-midnight value through selectedTime. Init binds the
 * pickers through update() before filling their fixed option lists, because the lateinit pickers
 * exist only after binding.
 */
package com.telviren.mobile.android.telviren.ui.pickers

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.widgets.Picker
import com.telviren.mobile.android.telviren.utils.Duration

class TimePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs), XMLView {

    @BindView(R.id.picker_view_time_hour_picker) lateinit var hourPicker: Picker

    @BindView(R.id.picker_view_time_minute_picker) lateinit var minutePicker: Picker

    @BindView(R.id.picker_view_time_period_picker) lateinit var periodPicker: Picker

    init {
        update()

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Index 0 shows 12 but counts as zero hours, so 12 AM reads as midnight and 12 PM as noon.
        hourPicker.options = listOf("12", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11")
        minutePicker.options = listOf("00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55")
        periodPicker.options = listOf("AM", "PM")
    }

    override fun update() {
        inflate(context, R.layout.picker_view_time, this)
        ButterKnife.bind(this)
    }

    // Time of day in minutes since midnight, in steps of five minutes
    var selectedTime: Int
        get() = (1 * hourPicker.selectedOption * Duration(1, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE)) +
                (5 * minutePicker.selectedOption) +
                (when {
                    periodPicker.selectedOption == 1 -> Duration(12, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE)
                    else -> 0
                })
        set(value) {
            // For 2:35 PM the value is fourteen hours plus 35 minutes: hour gives 14 % 12 = 2,
            // minute gives 35 / 5 = 7, and period gives 1.
            val hour = value / Duration(1, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE) % 12
            // Minutes not on a five-minute step are truncated, so 37 selects index 7, which shows
            // 35.
            val minute = value % Duration(1, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE) / 5
            val period = when {
                // Values of 24 hours or more keep period 1 while the hour wraps modulo 12.
                value < Duration(12, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE) -> 0
                else -> 1
            }
            hourPicker.selectedOption = hour
            minutePicker.selectedOption = minute
            periodPicker.selectedOption = period
        }

}
