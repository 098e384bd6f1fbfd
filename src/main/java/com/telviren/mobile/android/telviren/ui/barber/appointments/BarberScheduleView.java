/*
 * Lays out the barber schedule screen as a calendar above a day schedule, with one of four areas
 * visible at a time: a progress bar, an empty message, an error message or the appointment list.
 * setState picks that area; for LOADED it also looks at the appointmentCount recorded by
 * setAppointments, so both calls together decide what is shown. The view starts in LOADING.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import com.telviren.mobile.android.telviren.utils.Loadable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import adapters.ListenerAdapter;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.calendar.CalendarView;
import com.telviren.mobile.android.telviren.ui.calendar.schedule.SingleScheduleView;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;
import com.telviren.mobile.android.telviren.utils.Icon;

import java.time.LocalDate;

import java.util.List;

public class BarberScheduleView extends LinearLayout implements XMLView {

    public static final int DEFAULT_COUNT = 0;

    /**
     * Written by setAppointments and read only by setState, where zero turns a LOADED state into
     * the empty message.
     */
    public int appointmentCount;

    @BindView(R.id.view_barber_schedule_calendar_view)
    protected CalendarView calendarView;

    @BindView(R.id.view_barber_schedule_empty_state_view)
    protected EmptyStateView emptyStateView;

    @BindView(R.id.view_barber_schedule_error_state_view)
    protected ErrorStateView errorStateView;

    @BindView(R.id.view_barber_schedule_progress_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.view_barber_schedule_schedule_view)
    protected SingleScheduleView singleScheduleView;

    /**
     * The last state passed to setState, which setAppointments applies again after changing the
     * count.
     */
    public Loadable.State state;

    public BarberScheduleView(Context context) {
        super(context);
        // The layout must be inflated and bound first, because the lines below use emptyStateView
        // and setState uses all four bound views.
        this.initViews();

        this.setOrientation(VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.background_secondary));

        {
            EmptyStateView view = this.emptyStateView;

            EmptyStateView.EmptyState model = new EmptyStateView.EmptyState();
            model.title = getContext().getString(R.string.view_barber_appointments_empty_title);

            view.setEmptyState(model);
        }

        this.setState(Loadable.State.LOADING);
    }

    @Override
    public final void initViews() {
        // Inflating with this view as the root adds the layout's children directly to this
        // LinearLayout, and ButterKnife then fills the @BindView fields from them.
        View.inflate(getContext(), R.layout.view_barber_appointments, this);

        ButterKnife.bind(this);
    }

    public LocalDate getSelectedDate() {
        return calendarView.getSelectedLocalDate();
    }

    /**
     * Reapplying the current state after updating the count switches a LOADED view between the
     * empty message and the schedule; a LOADING or ERROR view stays as it is.
     */
    public void setAppointments(List<BarberAppointmentViewModel> eventViewModels) {
        this.singleScheduleView.setEvents(eventViewModels);
        this.appointmentCount = eventViewModels.size();
        setState(state);
    }

    public void setError(AppError e) {
        setError(e.message);
    }

    /**
     * The calendar and the schedule each get their own ListenerAdapter wrapping the same listener.
     */
    public void setListener(BarberScheduleView.Listener listener) {
        this.calendarView.setListener(new ListenerAdapter(listener));
        this.singleScheduleView.setListener(new ListenerAdapter(listener));
    }

    /**
     * Each case leaves exactly one of the four areas visible and hides the other three.
     */
    public void setState(Loadable.State state) {
        this.state = state;
        switch (this.state) {
            case LOADING:
                this.errorStateView.setVisibility(GONE);
                this.emptyStateView.setVisibility(GONE);
                this.progressBar.setVisibility(VISIBLE);
                this.singleScheduleView.setVisibility(GONE);
                break;
            case LOADED:
                if (this.appointmentCount == 0) {
                    this.errorStateView.setVisibility(GONE);
                    this.emptyStateView.setVisibility(VISIBLE);
                    this.progressBar.setVisibility(GONE);
                    this.singleScheduleView.setVisibility(GONE);
                } else {
                    this.errorStateView.setVisibility(GONE);
                    this.emptyStateView.setVisibility(GONE);
                    this.progressBar.setVisibility(GONE);
                    this.singleScheduleView.setVisibility(VISIBLE);
                }
                break;
            case ERROR:
                this.errorStateView.setVisibility(VISIBLE);
                this.emptyStateView.setVisibility(GONE);
                this.progressBar.setVisibility(GONE);
                this.singleScheduleView.setVisibility(GONE);
        }
    }

    /**
     * Only the title is filled; the description, icon and action title are left null before the
     * view switches to ERROR.
     */
    public void setError(String error) {
        ErrorStateView view = this.errorStateView;
        String title = error;
        String description = null;
        Icon icon = null;
        String actionTitle = null;

        view.setErrorState(title, description, icon, actionTitle);
        this.setState(Loadable.State.ERROR);
    }

    public interface Listener {
    }
}
