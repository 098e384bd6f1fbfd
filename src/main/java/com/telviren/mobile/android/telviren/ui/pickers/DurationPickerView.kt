/*
 * A two-column picker for hours and minutes that converts to and from Duration. The getter reads
 * the hour index as a count of hours and the minute index as steps of five minutes. The setter
 * splits a duration the same way, so the string arrays are expected to list their values in that
 * order, starting from zero.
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

class DurationPickerView
    (context: Context, attributes: AttributeSet?) : LinearLayout(context, attributes), XMLView {

    @BindView(R.id.picker_view_duration_hour_picker)
    lateinit var hourPicker: Picker

    @BindView(R.id.picker_view_duration_minute_picker)
    lateinit var minutePicker: Picker

    var selectedDuration: Duration
        get() {
            val hours = hourPicker.selectedOption
            // Each minute option stands for five minutes, so index 3 means 15 minutes.
            val minutes = minutePicker.selectedOption * 5

            return Duration(hours, Duration.Unit.HOUR).apply {
                addAmount(minutes, Duration.Unit.MINUTE)
            }
        }
        set(value) {
            // For example, 135 minutes gives hours 2 and minute index 15 / 5 = 3. Minutes that are
            // not a multiple of five round down, so 7 minutes selects index 1.
            val totalMinutes = value.totalIn(Duration.Unit.MINUTE)
            val hours = totalMinutes / Duration(1, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE)
            val minutes =
                (totalMinutes % Duration(1, Duration.Unit.HOUR).totalIn(Duration.Unit.MINUTE)) / 5

            hourPicker.selectedOption = hours
            minutePicker.selectedOption = minutes
        }

    constructor(context: Context) : this(context, null)

    init {
        // Inflates and binds the pickers before their options are set.
        update()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        hourPicker.options = resources.getStringArray(R.array.duration_picker_hours).toList()
        minutePicker.options = resources.getStringArray(R.array.duration_picker_minutes).toList()
    }

    override fun update() {
        inflate(context, R.layout.picker_view_duration, this)
        ButterKnife.bind(this)
    }
}
