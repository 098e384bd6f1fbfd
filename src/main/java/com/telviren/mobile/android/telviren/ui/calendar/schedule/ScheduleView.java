/*
 * Lays out a day of events against a column of hour rows. setEvents maps and stores the events,
 * sends those kept by EventPredicate to the all-day strip, derives the hour range from the timed
 * events, rebuilds the hour rows and then places each group of overlapping timed events through
 * OverlapGroupConsumer. setZoomLevel rescales hourHeight and repeats the row and placement steps
 * from the stored events, so setEvents must run first. timeToY turns minutes into a vertical
 * offset using the startHour and hourHeight that these steps set.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.percentlayout.widget.PercentFrameLayout;

import com.telviren.mobile.android.telviren.ui.calendar.schedule.functions.EventMapper;
import com.telviren.mobile.android.telviren.ui.calendar.schedule.functions.EventPredicate;
import com.telviren.mobile.android.telviren.ui.calendar.schedule.functions.OverlapGroupConsumer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.ScalableScrollView;
import com.telviren.mobile.android.telviren.utils.Duration;

import java.util.ArrayList;
import java.util.List;

public class ScheduleView extends LinearLayout implements XMLView, ScheduleAllDayEventsView.Listener,
        ScalableScrollView.Listener {

    public static final int defaultStartHour = 0;

    /**
     * The events kept by EventPredicate, handed to allDayEventsView when the list is non-empty.
     */
    public List<ScheduleEvent> allDayEvents;

    @BindView(R.id.view_schedule_all_day_events_view)
    public ScheduleAllDayEventsView allDayEventsView;

    @BindView(R.id.view_schedule_events_layout)
    public PercentFrameLayout eventsLayout;

    public int endHour;

    public List<ScheduleEvent> events;

    @BindView(R.id.view_schedule_hours_layout)
    public LinearLayout hoursLayout;

    /**
     * Pixel height of one hour row: the dimension resource, multiplied by the scale once
     * setZoomLevel has run.
     */
    public int hourHeight;

    @BindView(R.id.view_schedule_scalable_scroll_view)
    public ScalableScrollView scalableScrollView;

    public Listener listener;

    public int startHour;

    public ScheduleView(final Context context) {
        super(context);
        init();
    }

    public ScheduleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScheduleView(final Context context, final AttributeSet attrs, final int defAttrStyle) {
        super(context, attrs, defAttrStyle);
        init();
    }

    // Each timed event joins every group holding an event it overlaps, merging them, or starts a new group
    private List<List<ScheduleEvent>> getOverlapGroups() {
        // Groups an event overlaps are merged. With A 9:00–10:00, B 11:00–12:00 and C 9:30–11:30,
        // C joins A and B in one group. No events gives no groups.
        final List<List<ScheduleEvent>> overlapGroups = new ArrayList<>();
        for (final ScheduleEvent event : events) {
            // All-day events are left out of every group.
            if (event.isAllDay()) continue;
            boolean addedToGroup = false;
            List<ScheduleEvent> joinedGroup = null;
            for (int i = 0; i < overlapGroups.size(); i++) {
                final List<ScheduleEvent> overlapGroup = overlapGroups.get(i);
                for (final ScheduleEvent overlapEvent : overlapGroup) {
                    if (overlaps(overlapEvent, event)) {
                        if (addedToGroup) {
                            joinedGroup.addAll(overlapGroup);
                            // remove(i--) steps the index back so the group that slides into slot
                            // i is still checked; joinedGroup sits at a lower index, so the
                            // removal never moves it.
                            overlapGroups.remove(i--);
                        } else {
                            overlapGroup.add(event);
                            joinedGroup = overlapGroup;
                            addedToGroup = true;
                        }
                        // One overlapping member is enough to join or merge a group, so the rest
                        // of that group is skipped.
                        break;
                    }
                }
            }
            if (!addedToGroup) {
                final List<ScheduleEvent> newOverlapGroup = new ArrayList<>();
                newOverlapGroup.add(event);
                overlapGroups.add(newOverlapGroup);
            }
        }
        return overlapGroups;
    }

    @Override
    public void inflateLayout() {
        inflate(getContext(), R.layout.view_schedule, this);
        ButterKnife.bind(this);
    }

    public final void init() {
        inflate(getContext(), R.layout.view_schedule, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        allDayEventsView.setListener(this);

        scalableScrollView.setListener(this);

        hourHeight = getResources().getDimensionPixelSize(R.dimen.schedule_hour_view_height);
    }

    public final void populateHours() {
        hoursLayout.removeAllViews();
        // Rows run from startHour through endHour inclusive; with no timed events startHour stays
        // above endHour and no rows are added.
        for (int hour = startHour; hour <= endHour; hour++) {
            final ScheduleHourView hourView = new ScheduleHourView(getContext());
            hourView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hourHeight));
            if (hour >= 0 && hour <= 24) {
                // Labels use a 12-hour clock: hour 0 gives 12 AM, 12 gives 12 PM, 13 gives 1 PM,
                // and 24 is labelled 12 AM.
                int hourToDisplay = hour % 12;
                String hourStr = hourToDisplay == 0 ? "12" : String.valueOf(hourToDisplay);
                String am_pm = hour < 12 || hour == 24 ? hourView.getContext().getString(R.string.time_AM) : hourView
                        .getContext().getString(R.string.time_PM);
                hourView.hourTextView.setText(hourStr + " " + am_pm);
            } else {
                hourView.hourTextView.setText("");
            }
            hoursLayout.addView(hourView);
        }
    }

    public final boolean overlaps(ScheduleEvent event1, ScheduleEvent event2) {
        final int start1 = event1.getStartTime();
        final int end1 = event1.getEndTime();
        final int start2 = event2.getStartTime();
        final int end2 = event2.getEndTime();

        // Touching events do not overlap: 9:00–10:00 (540–600) and 10:00–11:00 (600–660) give 600
        // > 600, which is false.
        return start1 < end2 && end1 > start2;
    }

    public void setEvents(List<? extends ScheduleEvent> events) {
        this.events = Stream.of(events).map(EventMapper.INSTANCE).toList();
        this.allDayEvents = Stream.of(this.events).filter(EventPredicate.INSTANCE).toList();

        // startHour begins at the number of hours in a day and endHour at zero, so the first timed
        // event sets both.
        startHour = new Duration(1, Duration.Unit.DAY).getValue(Duration.Unit.HOUR);
        endHour = 0;
        for (final ScheduleEvent event : this.events) {
            if (event.isAllDay()) continue;
            // One hour of padding on each side: an event from 570 to 675 minutes gives 9 - 1 = 8
            // and 11 + 1 = 12, so rows 8 through 12.
            startHour = Math.min(((int) (event.getStartTime() / new Duration(1, Duration.Unit.HOUR)
                    .getValue(Duration.Unit.MINUTE))) - 1, startHour);
            endHour = Math.max(((int) (event.getEndTime() / new Duration(1, Duration.Unit.HOUR)
                    .getValue(Duration.Unit.MINUTE))) + 1, endHour);
        }
        // Clamping keeps the range within one day; an event starting at 0:30 would give -1, which
        // is raised to 0.
        startHour = Math.max(defaultStartHour, startHour);
        endHour = Math.min(new Duration(1, Duration.Unit.DAY).getValue(Duration.Unit.HOUR), endHour);

        populateHours();

        if (allDayEvents.isEmpty()) {
            allDayEventsView.setVisibility(View.GONE);
        } else {
            allDayEventsView.setVisibility(View.VISIBLE);
            allDayEventsView.setEvents(allDayEvents);
        }

        // Old event views are removed first so a second call does not leave the previous placement
        // behind.
        eventsLayout.removeAllViews();

        Stream.of(getOverlapGroups()).forEach(new OverlapGroupConsumer(this));
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    // Converts minutes since midnight to a vertical offset in the hours layout
    public final int timeToY(int time) {
        final int hour = time / new Duration(1, Duration.Unit.HOUR).getValue(Duration.Unit.MINUTE) - startHour;
        final int minute = time % new Duration(1, Duration.Unit.HOUR).getValue(Duration.Unit.MINUTE);
        // Example: with startHour 8 and hourHeight 100, time 570 gives hour 1 and minute 30, so y
        // = 100 + 50 + 50 = 200; the hourHeight / 2 term shifts every time down by half a row.
        return (hour * hourHeight) + (hourHeight / 2) + (minute * hourHeight) / new Duration(1, Duration.Unit.HOUR)
                .getValue(Duration.Unit.MINUTE);
    }

    public void setZoomLevel(float scale) {
        // Computed from the resource each time, so successive scales replace each other rather
        // than compound; the hour range and the all-day strip are not recomputed.
        hourHeight = (int) (getResources().getDimensionPixelSize(R.dimen.schedule_hour_view_height) * scale);
        populateHours();

        eventsLayout.removeAllViews();

        Stream.of(getOverlapGroups()).forEach(new OverlapGroupConsumer(this));
    }

    public interface Listener {

    }
}
