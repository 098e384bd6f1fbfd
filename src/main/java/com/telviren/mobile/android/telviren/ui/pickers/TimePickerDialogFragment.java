/*
 * Sets up a retained time-of-day picker dialog in 12-hour mode, with colors resolved on attach and
 * a setter that takes minutes since midnight.
 */
package com.telviren.mobile.android.telviren.ui.pickers;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.ColorUtils;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public class TimePickerDialogFragment extends TimePickerDialog {

    public TimePickerDialogFragment() {
        setRetainInstance(true);
        // The final false selects 12-hour display, where the duration picker uses 24-hour mode.
        initialize(null, 0, 0, 0, false);
        setVersion(Version.VERSION_1);
        setTimeInterval(1, 15, 60);
        a(false);
    }

    public static TimePickerDialogFragment create() {
        return new TimePickerDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        c(ColorUtils.getColor(context, R.color.dark_gray));
        d(ColorUtils.getColor(context, R.color.red));
    }

    // Splits minutes of the day into hours and minutes
    public void setMinuteOfDay(int minuteOfDay) {
        // Example: 810 is passed as 13 and 30.
        a(minuteOfDay / 60, minuteOfDay % 60);
    }

}
