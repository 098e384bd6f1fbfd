/*
 * Sets up a retained, 24-hour time-picker dialog from the materialdatetimepicker library for
 * choosing a duration. Colors are resolved once the fragment is attached, and a setter splits a
 * total of minutes into hours and minutes.
 */
package com.telviren.mobile.android.telviren.ui.pickers;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.ColorUtils;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public class DurationPickerDialogFragment extends TimePickerDialog {

    public DurationPickerDialogFragment() {
        setRetainInstance(true);
        // The final true selects 24-hour mode, so there is no AM/PM choice.
        initialize(null, 0, 0, 0, true);
        setVersion(Version.VERSION_1);
        // Hours step by 1, minutes by 15 and seconds by 60, so seconds can only be zero.
        setTimeInterval(1, 15, 60);
        a(12, 0, 0);
        a(false);
    }

    public static DurationPickerDialogFragment create() {
        return new DurationPickerDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        c(ColorUtils.getColor(context, R.color.dark_gray));
        d(ColorUtils.getColor(context, R.color.red));
    }

    public void setDurationMinutes(int durationMinutes) {
        // Example: 135 is passed as 2 and 15.
        a(durationMinutes / 60, durationMinutes % 60);
    }

}
