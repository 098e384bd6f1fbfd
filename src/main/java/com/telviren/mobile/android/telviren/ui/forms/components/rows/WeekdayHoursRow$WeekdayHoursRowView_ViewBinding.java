/*
 * Assigns the weekday hours row view's switch, title, hours container and two time fields by
 * finding each required child of the inflated root by resource id. Each lookup fails with the
 * quoted field name if the id is absent, so the layout must contain all five.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.EditText;
import com.telviren.mobile.android.telviren.ui.widgets.Switch;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class WeekdayHoursRow$WeekdayHoursRowView_ViewBinding implements Unbinder {
    public WeekdayHoursRow$WeekdayHoursRowView_ViewBinding(WeekdayHoursRow.WeekdayHoursRowView weekdayHoursRowView, View view) {
        weekdayHoursRowView.openClosedSwitch = Utils.findRequiredViewAsType(view, R.id.row_view_weekday_hours_open_closed_switch, "field 'openClosedSwitch'", Switch.class);
        weekdayHoursRowView.titleTextView = Utils.findRequiredViewAsType(view, R.id.row_view_weekday_hours_title_text_view, "field 'titleTextView'", TextView.class);
        // The hours container is declared as a plain View, so it is looked up without a type
        // argument.
        weekdayHoursRowView.hoursView = Utils.findRequiredView(view, R.id.row_view_weekday_hours_hours_view, "field 'hoursView'");
        weekdayHoursRowView.openEditText = Utils.findRequiredViewAsType(view, R.id.row_view_weekday_hours_open_edit_text, "field 'openEditText'", EditText.class);
        weekdayHoursRowView.closeEditText = Utils.findRequiredViewAsType(view, R.id.row_view_weekday_hours_close_edit_text, "field 'closeEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        // The bound views are left in place.
    }
}
