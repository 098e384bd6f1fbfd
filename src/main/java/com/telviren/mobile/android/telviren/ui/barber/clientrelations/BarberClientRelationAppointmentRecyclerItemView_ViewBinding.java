/*
 * Connects the appointment row's fields to its child views. The constructor looks up each view by
 * id under source and casts it to the field's declared type, and Utils.findRequiredViewAsType
 * throws with the quoted field name if the view is missing or of another type. unbind is empty, so
 * the fields keep their views after it is called.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberClientRelationAppointmentRecyclerItemView_ViewBinding implements Unbinder {
  /**
   * Every field must be assigned here before bind runs, since bind reads them without null checks.
   */
  public BarberClientRelationAppointmentRecyclerItemView_ViewBinding(
      BarberClientRelationAppointmentRecyclerItemView target, View source) {
    // The quoted field name is used only in the exception message when the lookup fails.
    target.serviceTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_service_text_view, "field 'serviceTextView'", TextView.class);
    target.statusPillTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_status_pill_text_view, "field 'statusPillTextView'", PillTextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_time_text_view, "field 'timeTextView'", TextView.class);
    target.weekdayTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_weekday_text_view, "field 'weekdayTextView'", TextView.class);
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_day_text_view, "field 'dayTextView'", TextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_month_text_view, "field 'monthTextView'", TextView.class);
    target.recurringIconImageView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_barber_client_relation_appointment_recurring_icon_image_view, "field 'recurringIconImageView'", IconImageView.class);
  }

  @Override
  public void unbind() {
  }
}
