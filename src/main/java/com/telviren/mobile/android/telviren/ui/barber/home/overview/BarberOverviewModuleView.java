/*
 * Container view for the overview module that inflates its layout into itself, binds the five
 * count text views and the timeline by id, and sizes itself to full width with wrapped height.
 * initView drives setup through update, which does the inflating and binding. The two constructors
 * used from XML call initView themselves, while the one-argument constructor leaves that call to
 * its creator.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.calendar.timeline.TimelineView;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

class BarberOverviewModuleView
        extends FrameLayout
        implements XMLView {

    @BindView(R.id.module_view_barber_overview_completed_count_text_view) protected TextView
            completedCountTextView;

    @BindView(R.id.module_view_barber_overview_confirmed_count_text_view) protected TextView
            confirmedCountTextView;

    @BindView(R.id.module_view_barber_overview_requested_count_text_view) protected TextView
            requestedCountTextView;

    @BindView(R.id.module_view_barber_overview_cancelled_count_text_view) protected TextView
            cancelledCountTextView;

    @BindView(R.id.module_view_barber_overview_no_show_count_text_view) protected TextView
            noShowCountTextView;

    @BindView(R.id.module_view_barber_overview_timeline_view) protected TimelineView timelineView;

    public BarberOverviewModuleView(Context context) {
        // Leaves the view empty; the creator must call initView once before any bound field is
        // used.
        super(context);
    }

    public BarberOverviewModuleView(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BarberOverviewModuleView(Context context,
                                    AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Must run before any bound field is read; each extra call inflates the layout again and
        // adds another copy of its children to this frame.
        update();

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Turning off both kinds of clipping lets children draw beyond this view's bounds and
        // padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public final void update() {
        inflate(getContext(), R.layout.module_view_barber_overview, this);

        // Binding comes after inflation so the ids resolve among the children just added.
        ButterKnife.bind(this);
    }
}
