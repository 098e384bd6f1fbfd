/*
 * Assigns the date, time and status pill views of RecurringAppointmentRecyclerItemView by id from
 * the inflated layout. Each lookup throws, naming its field, if the id is missing or the view has
 * another class, and the pill must be a PillTextView.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class RecurringAppointmentRecyclerItemView_ViewBinding implements Unbinder {

  public RecurringAppointmentRecyclerItemView_ViewBinding(
      RecurringAppointmentRecyclerItemView target, View source) {
    target.dateTextView =
        Utils.findRequiredViewAsType(
            source,
            R.id.recycler_item_view_recurring_appointment_date_text_view,
            "field 'dateTextView'",
            TextView.class);

    target.timeTextView =
        Utils.findRequiredViewAsType(
            source,
            R.id.recycler_item_view_recurring_appointment_time_text_view,
            "field 'timeTextView'",
            TextView.class);

    target.statusPillTextView =
        Utils.findRequiredViewAsType(
            source,
            R.id.recycler_item_view_recurring_appointment_status_pill_text_view,
            "field 'statusPillTextView'",
            PillTextView.class);
  }

    /**
     * Does nothing, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
