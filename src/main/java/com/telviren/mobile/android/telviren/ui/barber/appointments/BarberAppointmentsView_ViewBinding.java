/*
 * Binds the five view fields of BarberAppointmentsView by looking up each id in the given source
 * view and casting the result to the field's type.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.calendar.CalendarView;
import com.telviren.mobile.android.telviren.ui.calendar.schedule.ScheduleView;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;

public class BarberAppointmentsView_ViewBinding implements Unbinder {
    public BarberAppointmentsView_ViewBinding(BarberAppointmentsView view, View source) {
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted string names the field in that error message.
        view.calendarView = Utils.findRequiredViewAsType(source, R.id.view_barber_appointments_calendar_view, "field 'calendarView'", CalendarView.class);
        view.emptyStateView = Utils.findRequiredViewAsType(source, R.id.view_barber_appointments_empty_state_view, "field 'emptyStateView'", EmptyStateView.class);
        view.errorEmptyStateView = Utils.findRequiredViewAsType(source, R.id.view_barber_appointments_error_empty_state_view, "field 'errorEmptyStateView'", EmptyStateView.class);
        view.progressBar = Utils.findRequiredViewAsType(source, R.id.view_barber_appointments_progress_bar, "field 'progressBar'", ProgressBar.class);
        view.scheduleView = Utils.findRequiredViewAsType(source, R.id.view_barber_appointments_schedule_view, "field 'scheduleView'", ScheduleView.class);
    }

    /**
     * This method is empty, so the view keeps its references to the bound children.
     */
    @Override
    public void unbind() {
    }
}
