/*
 * Binds BarberScheduleView's five @BindView fields by resource ID when ButterKnife.bind is called
 * on the view.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.calendar.CalendarView;
import com.telviren.mobile.android.telviren.ui.calendar.schedule.SingleScheduleView;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;

public class BarberScheduleView_ViewBinding implements Unbinder {

    /**
     * Each lookup requires the view with that ID to exist and to have the named type, and the
     * quoted field name is used in the failure message.
     */
    public BarberScheduleView_ViewBinding(BarberScheduleView target, View source) {
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.view_barber_schedule_calendar_view,
                                     "field \'calendarView\'", CalendarView.class);

        target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.view_barber_schedule_empty_state_view,
                                       "field \'emptyStateView\'", EmptyStateView.class);

        target.errorStateView = Utils.findRequiredViewAsType(source, R.id.view_barber_schedule_error_state_view,
                                       "field \'errorStateView\'", ErrorStateView.class);

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_barber_schedule_progress_bar,
                                    "field \'progressBar\'", ProgressBar.class);

        target.singleScheduleView = Utils.findRequiredViewAsType(source, R.id.view_barber_schedule_schedule_view,
                                           "field \'singleScheduleView\'", SingleScheduleView.class);
    }

    /**
     * Nothing is cleared here, so the bound fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
