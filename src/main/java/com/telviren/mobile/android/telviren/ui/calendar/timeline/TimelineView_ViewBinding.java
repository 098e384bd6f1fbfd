/*
 * Wires a TimelineView's bar, current-time indicator and start and end labels to their child
 * views, looking each one up by id inside the given source view and checking its class.
 */
package com.telviren.mobile.android.telviren.ui.calendar.timeline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class TimelineView_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if the id is missing from source or the view has another class, so the
   * layout must hold all four views. The quoted field name only labels that error.
   */
  public TimelineView_ViewBinding(TimelineView timelineView, View source) {
    timelineView.timelineBar = Utils.findRequiredViewAsType(source, R.id.view_timeline_timeline_bar, "field 'timelineBar'", TimelineBar.class);
    timelineView.currentTimeIndicator = Utils.findRequiredViewAsType(source, R.id.view_timeline_current_time_indicator, "field 'currentTimeIndicator'", IconImageView.class);
    timelineView.startTimeLabel = Utils.findRequiredViewAsType(source, R.id.view_timeline_start_time_label, "field 'startTimeLabel'", TextView.class);
    timelineView.endTimeLabel = Utils.findRequiredViewAsType(source, R.id.view_timeline_end_time_label, "field 'endTimeLabel'", TextView.class);
  }

    @Override
    public void unbind() {
    }
}
