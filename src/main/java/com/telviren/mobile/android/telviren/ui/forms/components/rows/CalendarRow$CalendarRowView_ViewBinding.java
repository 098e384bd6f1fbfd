/*
 * Butter Knife binding for CalendarRowView: finds the required calendar view by id in the inflated
 * layout and assigns it to calendarView, which createView configures right away; unbind clears
 * nothing.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.calendar.CalendarView;

public final class CalendarRow$CalendarRowView_ViewBinding implements Unbinder {
    public CalendarRow$CalendarRowView_ViewBinding(CalendarRow.CalendarRowView target, View source) {
        target.calendarView = (CalendarView) Utils.findRequiredViewAsType(source, R.id.row_view_calendar_calendar_view, "field 'calendarView'", CalendarView.class);
    }

    @Override
    public void unbind() {
    }
}
