/*
 * Binds the hour label and hour indicator of a ScheduleHourView by resource ID, failing if either
 * ID is absent.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ScheduleHourView_ViewBinding implements Unbinder {

    public ScheduleHourView_ViewBinding(ScheduleHourView target, View v) {
        target.hourTextView = Utils.findRequiredViewAsType(v, R.id.view_schedule_hour_text_view, "field 'hourTextView'", TextView.class);
        // The indicator is looked up untyped, so any view class with that ID is accepted.
        target.hourIndicatorView = Utils.findRequiredView(v, R.id.view_schedule_hour_indicator, "field 'hourIndicatorView'");
    }

    @Override
    public void unbind() {
    }
}
