/*
 * Assigns all six bound fields of a BarberOverviewModuleView by looking up each id under the given
 * view and casting the result to the field's type. All the work happens in the constructor, so the
 * layout must already be inflated into that view. An id that is absent, or a view of the wrong
 * type, stops binding with an exception whose message uses the quoted field description.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.overview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.calendar.timeline.TimelineView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberOverviewModuleView_ViewBinding
        implements Unbinder {

    /**
     * view is the root searched for every id; ButterKnife.bind(this) in the view class passes the
     * view itself as both arguments.
     */
    public BarberOverviewModuleView_ViewBinding(BarberOverviewModuleView barberOverviewModuleView,
                                                View view) {

        // Bind @BindView(R.id.module_view_barber_overview_completed_count_text_view) protected TextView completedCountTextView;
        barberOverviewModuleView.completedCountTextView = Utils.findRequiredViewAsType(view,
                R.id.module_view_barber_overview_completed_count_text_view,
                "field 'completedCountTextView'",
                TextView.class);

        // Bind @BindView(R.id.module_view_barber_overview_confirmed_count_text_view) protected TextView confirmedCountTextView;
        barberOverviewModuleView.confirmedCountTextView = Utils.findRequiredViewAsType(view,
                R.id.module_view_barber_overview_confirmed_count_text_view,
                "field 'confirmedCountTextView'",
                TextView.class);

        // Bind @BindView(R.id.module_view_barber_overview_requested_count_text_view) protected TextView requestedCountTextView;
        barberOverviewModuleView.requestedCountTextView = Utils.findRequiredViewAsType(view,
                R.id.module_view_barber_overview_requested_count_text_view,
                "field 'requestedCountTextView'",
                TextView.class);

        // Bind @BindView(R.id.module_view_barber_overview_cancelled_count_text_view) protected TextView cancelledCountTextView;
        barberOverviewModuleView.cancelledCountTextView = Utils.findRequiredViewAsType(view,
                R.id.module_view_barber_overview_cancelled_count_text_view,
                "field 'cancelledCountTextView'",
                TextView.class);

        // Bind @BindView(R.id.module_view_barber_overview_no_show_count_text_view) protected TextView noShowCountTextView;
        barberOverviewModuleView.noShowCountTextView = Utils.findRequiredViewAsType(view,
                R.id.module_view_barber_overview_no_show_count_text_view,
                "field 'noShowCountTextView'",
                TextView.class);

        // Bind @BindView(R.id.module_view_barber_overview_timeline_view) protected TimelineView timelineView;
        barberOverviewModuleView.timelineView = Utils.findRequiredViewAsType(view,
                R.id.module_view_barber_overview_timeline_view,
                "field 'timelineView'",
                TimelineView.class);
    }

    /**
     * Clears nothing, so the six fields keep their views after unbind.
     */
    @Override
    public final void unbind() {
        // Do nothing
    }
}
