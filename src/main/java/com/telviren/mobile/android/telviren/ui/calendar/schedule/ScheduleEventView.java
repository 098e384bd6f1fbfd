/*
 * Draws one event card for the schedule. The constructor inflates and binds the children, sets a
 * bordered background and allocates a scratch rectangle. bind copies an event's color and texts
 * into the children, hiding the empty ones, and for all-day events also hides the description,
 * start time and status. For timed events, onLayout then hides the description and status lines
 * that reach the bottom edge.
 */
package com.telviren.mobile.android.telviren.ui.calendar.schedule;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.drawables.BorderDrawable;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ScheduleEventView extends LinearLayout implements XMLView {

    /**
     * Scratch rectangle reused by onLayout for each child's bounds, so layout passes allocate
     * nothing; its contents are overwritten every time.
     */
    public Rect bounds;

    /**
     * Null until bind is called; onLayout skips its adjustments while it is null.
     */
    public ScheduleEvent event;

    @BindView(R.id.view_schedule_event_left_border_view)
    public View leftBorderView;

    @BindView(R.id.view_schedule_event_name_text_view)
    public TextView nameTextView;

    @BindView(R.id.view_schedule_event_description_text_view)
    public TextView descriptionTextView;

    @BindView(R.id.view_schedule_event_start_time_text_view)
    public TextView startTimeTextView;

    @BindView(R.id.view_schedule_event_status_text_view)
    public TextView statusTextView;

    @BindView(R.id.view_schedule_event_recurring_icon_image_view)
    public IconImageView recurringIconImageView;

    public ScheduleEventView(final Context context) {
        super(context);
        inflate(getContext(), R.layout.view_schedule_event, this);
        ButterKnife.bind(this);
        setBackground(new BorderDrawable(ContextCompat.getColor(context, R.color.background_primary),
                ContextCompat.getColor(context, R.color.background_secondary), 0, 1, 0, 0));

        bounds = new Rect();
    }

    public void bind(ScheduleEvent event) {
        this.event = event;

        // getColor returns a color resource id, resolved here; the same color fills the left
        // border and tints the status text.
        final int primaryColor = ContextCompat.getColor(getContext(), event.getColor());

        leftBorderView.setBackgroundColor(primaryColor);

        // Each text view is shown only when its text is non-null and non-empty; setText runs
        // either way, so a hidden view still holds the current text.
        nameTextView.setVisibility(event.getName() != null && !event.getName().isEmpty() ? View.VISIBLE : View.GONE);
        nameTextView.setText(event.getName());

        // All-day events hide the description, start time and status whatever their text.
        descriptionTextView.setVisibility(event.getDescription() != null && !event.getDescription().isEmpty() && !event.isAllDay() ? View.VISIBLE : View.GONE);
        descriptionTextView.setText(event.getDescription());

        startTimeTextView.setVisibility(event.getStartTimeText() != null && !event.getStartTimeText().isEmpty() && !event.isAllDay() ? View.VISIBLE : View.GONE);
        startTimeTextView.setText(event.getStartTimeText());

        statusTextView.setVisibility(event.getStatus() != null && !event.getStatus().isEmpty() && !event.isAllDay() ? View.VISIBLE : View.GONE);
        statusTextView.setText(event.getStatus());
        statusTextView.setTextColor(primaryColor);

        recurringIconImageView.setVisibility(event.isRecurring() ? View.VISIBLE : View.GONE);

        invalidate();
    }

    @Override
    public void inflateLayout() {
        inflate(getContext(), R.layout.view_schedule_event, this);
        ButterKnife.bind(this);
    }

    /**
     * Runs after children are placed. For timed events, it recomputes description and status
     * visibility from their position and text on every layout pass.
     */
    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        if (event != null) {
            if (!event.isAllDay()) {
                // Hide the lines that would be cut off by the bottom of the view
                int height = b - t;
                descriptionTextView.getDrawingRect(bounds);
                // Converts the child's drawing rectangle into this view's coordinates so its
                // bottom can be compared with height.
                offsetDescendantRectToMyCoords(descriptionTextView, bounds);
                // Example: with t = 0 and b = 100, height is 100, so a description whose bottom
                // lands at 100 or more is hidden, while one ending at 99 stays visible if it has
                // text.
                descriptionTextView.setVisibility(bounds.bottom >= height || event.getDescription() == null || event.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
                statusTextView.getDrawingRect(bounds);
                offsetDescendantRectToMyCoords(statusTextView, bounds);
                statusTextView.setVisibility(bounds.bottom >= height || event.getStatus() == null || event.getStatus().isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }
}
