/*
 * Inflates the appointments layout into a vertical, full-size LinearLayout, binds its calendar,
 * schedule, progress bar and two empty-state views, and controls which of them is visible. The
 * owner sets appointmentCount and then calls setState. Storing the state lets the owner re-apply
 * it after the count changes. setState never changes the calendar view's visibility.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.calendar.CalendarView;
import com.telviren.mobile.android.telviren.ui.calendar.schedule.ScheduleView;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;
import com.telviren.mobile.android.telviren.utils.Loadable;

public class BarberAppointmentsView extends LinearLayout implements XMLView {

    /**
     * Holds the last state passed to setState; the constructor starts it as LOADING.
     */
    public Loadable.State state;

    /**
     * Read only in the LOADED branch of setState, so it must be set before that call to take
     * effect.
     */
    public int appointmentCount;

    @BindView(R.id.view_barber_appointments_calendar_view)
    public CalendarView calendarView;

    @BindView(R.id.view_barber_appointments_empty_state_view)
    public EmptyStateView emptyStateView;

    @BindView(R.id.view_barber_appointments_error_empty_state_view)
    public EmptyStateView errorEmptyStateView;

    @BindView(R.id.view_barber_appointments_progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.view_barber_appointments_schedule_view)
    public ScheduleView scheduleView;

    public BarberAppointmentsView(final Context context) {
        super(context);

        inflate(getContext(), R.layout.view_barber_appointments, this);
        // Binding must come after inflation, because emptyStateView is used just below.
        ButterKnife.bind(this);

        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        setBackgroundColor(ContextCompat.getColor(context, R.color.background_secondary));

        EmptyStateView.EmptyState emptyState = new EmptyStateView.EmptyState();
        emptyState.title = getContext().getString(R.string.view_barber_appointments_empty_title);
        emptyStateView.setEmptyState(emptyState);

        // The view starts in LOADING: the progress bar is shown, while the schedule and both empty
        // states are hidden.
        setState(Loadable.State.LOADING);
    }

    public void setState(final Loadable.State state) {
        this.state = state;

        // The switch uses the enum's ordinal, so the cases follow the declaration order of
        // Loadable.State. An ordinal outside 0 to 2 leaves every view's visibility unchanged.
        switch (state.ordinal()) {
            case 2:
                // error
                errorEmptyStateView.setVisibility(VISIBLE);
                emptyStateView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                scheduleView.setVisibility(GONE);
                break;
            case 0:
                // loading
                errorEmptyStateView.setVisibility(GONE);
                emptyStateView.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                scheduleView.setVisibility(GONE);
                break;
            case 1:
                // loaded
                if (appointmentCount == 0) {
                    errorEmptyStateView.setVisibility(GONE);
                    emptyStateView.setVisibility(VISIBLE);
                    progressBar.setVisibility(GONE);
                    scheduleView.setVisibility(GONE);
                } else {
                    errorEmptyStateView.setVisibility(GONE);
                    emptyStateView.setVisibility(GONE);
                    progressBar.setVisibility(GONE);
                    scheduleView.setVisibility(VISIBLE);
                }

                break;
        }
    }

    @Override
    public void reinflate() {
        // Clears the current children before inflating again so the layout is not added twice,
        // then rebinds the fields to the new views.
        removeAllViews();
        inflate(getContext(), R.layout.view_barber_appointments, this);
        ButterKnife.bind(this);
    }

    public interface Listener {

    }

}
