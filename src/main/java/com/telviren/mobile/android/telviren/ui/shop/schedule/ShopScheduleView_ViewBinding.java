/*
 * Binds the calendar, empty state, error state, progress bar and multi-schedule views of the shop
 * schedule screen from the source view onto the target's fields. Each view is found by resource ID
 * and cast to its widget class.
 */
package com.telviren.mobile.android.telviren.ui.shop.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.calendar.CalendarView;
import com.telviren.mobile.android.telviren.ui.calendar.schedule.MultiScheduleView;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;

public class ShopScheduleView_ViewBinding implements Unbinder {

    /**
     * Lookups run in field order, and the first missing or mistyped view throws, leaving the
     * remaining fields unset.
     */
    public ShopScheduleView_ViewBinding(ShopScheduleView target, View source) {

        target.calendarView = Utils.findRequiredViewAsType(source,
                R.id.view_shop_schedule_calendar_view, "field 'calendarView'", CalendarView.class);

        // The empty, error and progress views are bound as separate fields, so the target can show
        // or hide each on its own.
        target.emptyStateView =  Utils.findRequiredViewAsType(source,
                R.id.view_shop_schedule_empty_state_view, "field 'emptyStateView'",
                EmptyStateView.class);

        target.errorStateView =  Utils.findRequiredViewAsType(source,
                R.id.view_shop_schedule_error_state_view, "field 'errorStateView'",
                ErrorStateView.class);

        target.progressBar =  Utils.findRequiredViewAsType(source,
                R.id.view_shop_schedule_progress_bar, "field 'progressBar'", ProgressBar.class);

        // The multiScheduleView field comes from the ID ending in schedule_view, not one named for
        // a multi schedule.
        target.multiScheduleView =  Utils.findRequiredViewAsType(source,
                R.id.view_shop_schedule_schedule_view, "field 'multiScheduleView'",
                MultiScheduleView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
