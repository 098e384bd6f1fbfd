package com.telviren.mobile.android.telviren.ui.pickers.time;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;
import com.telviren.mobile.android.telviren.utils.Duration;

/**
 * View that has three pickers (hour, minute, period) and allows the user to select a 12-hour time.
 */
public class TimePickerView extends LinearLayout implements XMLView {

    @BindView(R.id.picker_view_time_hour_picker)
    public Picker hourPicker;

    @BindView(R.id.picker_view_time_minute_picker)
    public Picker minutePicker;

    @BindView(R.id.picker_view_time_period_picker)
    public Picker periodPicker;

    public TimePickerView(final Context context) {
        super(context);
        initViews();
    }

    /**
     * Initializes the views.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.picker_view_time, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Index 0 is "12", so the selected index equals the hour modulo 12 (index 3 means 3
        // o'clock).
        hourPicker.setOptions(new String[]{"12", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
                "11"});
        // Options are in 5-minute steps; the selected index times 5 gives the minutes.
        minutePicker.setOptions(new String[]{"00", "05", "10", "15", "20", "25", "30", "35", "40",
                "45", "50", "55"});
        periodPicker.setOptions(new String[]{"AM", "PM"});
    }

    @Override
    public void inflateView() {
        inflate(getContext(), R.layout.picker_view_time, this);
        ButterKnife.bind(this);
    }

    /**
     * Gets the time represented by the selected values by the pickers as an integer.
     *
     * @return integer representing the selected value by the pickers
     */
    @SuppressWarnings("PointlessArithmeticExpression")
    public int getSelectedTime() {
        // Result is minutes since midnight: hour index × 60 + minute index × 5, plus 720 for PM.
        // For example, 3:25 PM gives 180 + 25 + 720 = 925, and 12:00 AM gives 0.
        final int hour = hourPicker.getSelectedOption();
        final int minute = minutePicker.getSelectedOption() * 5;
        final int period = periodPicker.getSelectedOption();
        int result = 0;
        result += hour * new Duration(1, Duration.Unit.HOUR).getAmountIn(Duration.Unit.MINUTE);
        result += minute;
        if (period == 1) {
            result += new Duration(12, Duration.Unit.HOUR).getAmountIn(Duration.Unit.MINUTE);
        }
        return result;
    }

    /**
     * Sets the values of the pickers to the time specified by an integer. The time argument needs
     * to be 5 minute increments. (ie: time = 10, time = 15, time = 20, and so on).
     *
     * @param time value to set the pickers to
     */
    public void setSelectedTime(final int time) {
        // This is the inverse of getSelectedTime. For 925: hour (925 / 60) % 12 = 3, minute index
        // (925 % 60) / 5 = 5, period 1 since 925 ≥ 720. Minutes that are not a multiple of 5 are
        // truncated down.
        final int hour = (time / new Duration(1, Duration.Unit.HOUR).getAmountIn(Duration.Unit.MINUTE)) % 12;
        final int minute =
                (time % new Duration(1, Duration.Unit.HOUR).getAmountIn(Duration.Unit.MINUTE)) / 5;
        final int period =
                time < new Duration(12, Duration.Unit.HOUR).getAmountIn(Duration.Unit.MINUTE) ? 0 : 1;
        hourPicker.setSelectedOption(hour);
        minutePicker.setSelectedOption(minute);
        periodPicker.setSelectedOption(period);
    }

}
